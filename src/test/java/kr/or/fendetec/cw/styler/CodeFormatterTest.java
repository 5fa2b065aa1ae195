/*
 * Tests CodeFormatter, which reindents Java text and places braces according to two static
 * switches set through setBRACKET_BREAK and setBRACKET_INDENT. Because the switches are shared
 * static state, the @After method resets both to false so that one test's style cannot leak into
 * the next. The checks cover meaning kept across styles, idempotence, blank normalising, brace
 * moves, unbalanced input, and Reader rewriting a file in place.
 */
package kr.or.fendetec.cw.styler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import kr.or.fendetec.cw.TestProject;
import kr.or.fendetec.cw.io.Reader;

import org.junit.After;
import org.junit.Test;

public class CodeFormatterTest {
    /**
     * Braces appear inside a string, a char, block and line comments and a text block, so any
     * brace counted there would skew the indentation.
     */
    private static final String TRICKY = "class Tricky{\n"
        + "String s = \"{ // }\";char c='{';\n"
        + "/* } {\n* still a comment {\n*/ int x = 1 ;// comment {\n"
        + "void f(boolean b) // note\n{\n"
        + "if (b) { s = \"}\"; }\nelse { c = '}'; }\n"
        + "String t = \"\"\"\n      { text }\n   \"\"\";\n"
        + "}\n}\n";

    @After
    public void resetStyle() {
        CodeFormatter.setBRACKET_BREAK(false);
        CodeFormatter.setBRACKET_INDENT(false);
    }

    private static void style(boolean bracketBreak, boolean bracketIndent) {
        CodeFormatter.setBRACKET_BREAK(bracketBreak);
        CodeFormatter.setBRACKET_INDENT(bracketIndent);
    }

    @Test
    public void literalsAndCommentsKeepTheirMeaningInEachStyle() throws Exception {
        boolean[][] styles = {{true, false}, {true, true}, {false, false}};
        File dir = Files.createTempDirectory("cw-format").toFile();
        for (int i = 0; i < styles.length; i++) {
            style(styles[i][0], styles[i][1]);
            String formatted = CodeFormatter.format(TRICKY);
            // Only whitespace may change, and formatting the output again must change nothing.
            assertEquals(TRICKY.replaceAll("\\s", ""), formatted.replaceAll("\\s", ""));
            assertEquals(formatted, CodeFormatter.format(formatted));
            File file = new File(dir, "Tricky.java");
            Files.writeString(file.toPath(), formatted);
            TestProject.compile(file);
        }
        // The loop leaves both switches off, yet a brace after a line comment still goes on its
        // own line, since joining it would put it inside the comment.
        assertTrue(CodeFormatter.format(TRICKY).contains("void f(boolean b) // note\n    {\n"));
    }

    @Test
    public void blanksBetweenTokens() {
        // Runs of blanks collapse and the blank before a comma goes; "x=1" becomes "x = 1", while
        // "y+=2" and "y==3" stay as written, and trailing blanks are dropped.
        assertEquals("int f(int a, int b) {x = 1;y+=2;z = y==3;}",
            CodeFormatter.format("int  f( int a ,int\tb ){x=1;y+=2;z =y==3;}  "));
    }

    @Test
    public void bracesMoveBetweenStyles() {
        style(true, false);
        String broken = CodeFormatter.format("if (a) {\nx();\n} else {\ny();\n}");
        assertEquals("if (a)\n{\n    x();\n}\nelse\n{\n    y();\n}", broken);
        style(false, false);
        // Formatting the broken style with the switch off pulls the braces and the else back onto
        // one line.
        assertEquals("if (a) {\n    x();\n} else {\n    y();\n}", CodeFormatter.format(broken));
    }

    @Test
    public void unbalancedInputIsFormatted() {
        // The unmatched leading braces stay at column zero instead of going negative, and an
        // unclosed brace leaves g() indented with no brace added.
        assertEquals("}\n}\nint x;\nvoid f() {\n    g();", CodeFormatter.format("  }\n}\n int x;\nvoid f(){\ng();"));
    }

    @Test
    public void readerFormatsTheFileInPlace() throws Exception {
        File file = File.createTempFile("Reader", ".java");
        Files.writeString(file.toPath(), "class A{\nint x=1;\n}\n");
        new Reader(file).getSource();
        // getSource rewrites the file on disk, which is why the check reads the file back.
        assertEquals("class A {\n    int x = 1;\n}\n", Files.readString(file.toPath()));
    }
}
