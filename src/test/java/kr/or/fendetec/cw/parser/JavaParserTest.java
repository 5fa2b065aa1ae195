/*
 * Tests that JavaParser turns Java source into one CWClassOrInterface model holding the package,
 * imports, comments, modifiers, fields, constructors and methods, with static initializers and
 * inner classes kept as raw text. Every parse goes through the helpers, which run
 * CompilationUnit() before reading getCWClassOrInterface(). The round-trip test writes the parsed
 * Box model back with Writer, compiles it, and parses the output again to see that the member
 * counts survive. Further tests cover a bare interface and two inputs that must fail with
 * ParseException.
 */
package kr.or.fendetec.cw.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import kr.or.fendetec.cw.TestProject;
import kr.or.fendetec.cw.io.Writer;
import kr.or.fendetec.cw.member.CWClassOrInterface;
import kr.or.fendetec.cw.member.CWConstructor;
import kr.or.fendetec.cw.member.CWField;
import kr.or.fendetec.cw.member.CWMethod;
import kr.or.fendetec.cw.member.CWParameter;

import org.junit.Test;

public class JavaParserTest {

    /**
     * Runs the start rule CompilationUnit() over the stream, then asks for the model; the source
     * bytes come from the stream, not from the File.
     */
    private static CWClassOrInterface parse(InputStream in, String name) throws ParseException {
        JavaParser javaParser = new JavaParser(in, new File(name));
        javaParser.CompilationUnit();
        return javaParser.getCWClassOrInterface();
    }

    private static CWClassOrInterface parse(String source, String name) throws ParseException {
        // Encodes string sources as UTF-8 so they take the same stream path as resource files.
        return parse(new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8)), name);
    }

    private static CWClassOrInterface box() throws ParseException {
        // Loads the Box.java resource from this class's package; if the resource were missing,
        // getResourceAsStream would give null.
        return parse(JavaParserTest.class.getResourceAsStream("Box.java"), "Box.java");
    }

    @Test
    public void readsEveryPartOfAClass() throws Exception {
        CWClassOrInterface coi = box();
        assertEquals("demo", coi.getPackage());
        // Imports keep file order and drop the import keyword and semicolon, but a static import
        // keeps "static" as a prefix.
        assertEquals(Arrays.asList("java.util.List", "java.util.*", "static java.lang.Math.max"), coi.getImports());
        // The licence block sits above the package line and the Javadoc above the class, yet both
        // end up in one comments string, each followed by a newline.
        assertEquals("/* Licence header */\n/**\n * A sample box.\n */\n", coi.getComments());
        assertEquals("class", coi.getType());
        assertEquals("Box<T extends Comparable<T>>", coi.getClassNameOrInterfaceName());
        // Class annotations are folded into the visibility text, joined to the modifier by a
        // newline.
        assertEquals("@SuppressWarnings(\"unchecked\")\npublic", coi.getVisibility());
        assertEquals("abstract", coi.getAbstract());
        assertEquals("", coi.getFinal());
        // An explicit "extends Object" is recorded as written rather than dropped.
        assertEquals("Object", coi.getSuperClassName());
        assertEquals(Arrays.asList("Comparable<Box<T>>", "java.io.Serializable"), coi.getImplementedInterfaceNames());

        Vector fields = coi.getFields();
        // "count = 0, total" yields two fields, so three declarations give four fields; the raw
        // Vector is why each element is cast.
        assertEquals(4, fields.size());
        CWField count = (CWField) fields.get(0);
        CWField total = (CWField) fields.get(1);
        assertEquals("/** the count */\n    @Deprecated\n", count.getFrontComments());
        assertEquals("protected static int", count.getVisibility() + " " + count.getStatic() + " " + count.getType());
        // Names and initial values keep their surrounding blanks, hence the trim.
        assertEquals("count", count.getName().trim());
        assertEquals("0", count.getInitialValue().trim());
        assertEquals("", count.getRightComments());
        assertEquals("total", total.getName().trim());
        // The trailing line comment attaches only to the last variable of the shared declaration,
        // total, while count gets "".
        assertEquals(" // running totals\n", total.getRightComments());
        CWField names = (CWField) fields.get(2);
        assertEquals("String[]", names.getType());
        // The "{" inside a string in the array initializer must not be counted as a brace.
        assertEquals("{\"a\", \"{\"}", names.getInitialValue().trim());
        CWField items = (CWField) fields.get(3);
        assertEquals("transient volatile List<T>", items.getTransient() + " " + items.getVolatile() + " " + items.getType());

        CWConstructor empty = (CWConstructor) coi.getConstructors().get(0);
        assertEquals("// makes an empty box\n", empty.getComments());
        assertEquals(Arrays.asList("IllegalStateException"), empty.getExceptions());
        // The body keeps its braces and its inner indentation verbatim.
        assertEquals("{\n        this(null);\n    }", empty.getBody());
        CWConstructor full = (CWConstructor) coi.getConstructors().get(1);
        CWParameter first = (CWParameter) full.getParameters().get(0);
        CWParameter rest = (CWParameter) full.getParameters().get(1);
        assertEquals("final T first", first.getFinal() + " " + first.getType() + " " + first.getParameterName());
        // The varargs dots stay on the type, not the name.
        assertEquals("String... rest", rest.getType() + " " + rest.getParameterName());

        CWMethod compareTo = (CWMethod) coi.getMethods().get(0);
        // On a method, @Override lands in the comments, unlike the class, where annotations join
        // the visibility.
        assertEquals("@Override\n", compareTo.getComments());
        // The "}" inside the trailing comment must not end the body early.
        assertEquals("{\n        return max(0, 1); // \"}\"\n    }", compareTo.getBody());
        CWMethod convert = (CWMethod) coi.getMethods().get(1);
        // The method's type parameter <U> becomes part of the return type text.
        assertEquals("protected abstract <U> U", convert.getVisibility() + " " + convert.getAbstract() + " " + convert.getReturnType());
        // A method without a body, here abstract, gives "" for getBody().
        assertEquals("", convert.getBody());
        assertEquals(Arrays.asList("Exception"), convert.getExceptions());
        CWMethod poke = (CWMethod) coi.getMethods().get(2);
        assertEquals("static native", poke.getStatic() + " " + poke.getNative());

        // The static initializer and the inner class are not parsed as members; their source text
        // goes to getNestedClass(). The '}' char literal must not close Inner early.
        assertTrue(coi.getNestedClass().contains("static {\n        count = 1;\n    }"));
        assertTrue(coi.getNestedClass().contains("class Inner {\n        char depth = '}';\n    }"));
    }

    @Test
    public void classWrittenBackCompilesWithEverything() throws Exception {
        // A fresh folder lets the file be named Box.java, which the public class Box requires for
        // compiling.
        File dir = Files.createTempDirectory("cw-parser").toFile();
        File file = new File(dir, "Box.java");
        new Writer(box(), null, null, file).printSource();
        // Compiling proves the written source is valid Java, not just similar text.
        TestProject.compile(file);

        String written = Files.readString(file.toPath());
        for (String part : new String[] {"/* Licence header */", "package demo;", "import static java.lang.Math.max;",
            "@SuppressWarnings(\"unchecked\")", "@Deprecated", "// running totals", "// makes an empty box",
            "@Override", "return max(0, 1); // \"}\"", "class Inner", "count = 1;"}) {
            assertTrue(part, written.contains(part));
        }
        // The package line must come before the class annotation, even though the licence and
        // Javadoc were merged into one comments string.
        assertTrue(written.indexOf("package demo;") < written.indexOf("@SuppressWarnings"));
        // Parsing the output again must give the same 4 fields, 2 constructors and 3 methods as
        // the first parse.
        CWClassOrInterface again = parse(written, "Box.java");
        assertEquals(4, again.getFields().size());
        assertEquals(2, again.getConstructors().size());
        assertEquals(3, again.getMethods().size());
    }

    @Test
    public void readsAnInterface() throws Exception {
        CWClassOrInterface coi = parse("interface Shape extends Comparable<Shape>, Cloneable {\n"
            + "    double area();\n    int SIDES = 0;\n}\n", "Shape.java");
        assertEquals("interface", coi.getType());
        // With no modifier, visibility is "" rather than null.
        assertEquals("", coi.getVisibility());
        // An interface's extends list goes to getSuperInterfaceNames, not to the implemented
        // names.
        assertEquals(Arrays.asList("Comparable<Shape>", "Cloneable"), coi.getSuperInterfaceNames());
        CWMethod area = (CWMethod) coi.getMethods().get(0);
        assertEquals("double area", area.getReturnType() + " " + area.getOperatorName());
        assertEquals("", area.getBody());
        // The constant SIDES counts as a field.
        assertEquals(1, coi.getFields().size());
    }

    @Test
    public void sourceWithoutClassGivesParseException() {
        // An enum is rejected, and so is a class whose closing brace is missing.
        for (String source : new String[] {"enum Color { RED }\n", "class Broken {\n"}) {
            try {
                parse(source, "Color.java");
                // fail throws AssertionError, which the ParseException catch does not swallow, so
                // a parse that succeeds fails the test.
                fail(source);
            } catch (ParseException expected) {
                // expected
            }
        }
    }
}
