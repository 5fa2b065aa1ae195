/*
 * Turns Java source text into a CWClassOrInterface model. CompilationUnit reads the whole stream
 * as UTF-8 and has javaparser-core build the syntax tree. It then builds a table of line start
 * offsets and picks one top-level class or interface. readHeader fills the package, imports,
 * leading comments and type header. readMembers walks the body, handing fields, constructors and
 * methods to readField, readMethod and readOperator. Most text is cut from strSource by offsets
 * computed from javaparser positions, so spelling, inner spacing and comments stay as written.
 * Each successful call of CompilationUnit replaces the model that getCWClassOrInterface returns.
 */
package kr.or.fendetec.cw.parser;

import com.github.javaparser.ParseResult;
import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.Position;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Modifier;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.nodeTypes.NodeWithModifiers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import kr.or.fendetec.cw.member.CWClassOrInterface;
import kr.or.fendetec.cw.member.CWConstructor;
import kr.or.fendetec.cw.member.CWField;
import kr.or.fendetec.cw.member.CWMethod;
import kr.or.fendetec.cw.member.CWOperator;
import kr.or.fendetec.cw.member.CWParameter;

/**
 * Reads a Java source into a {@link CWClassOrInterface}. The parsing itself is javaparser-core's;
 * every text (types, bodies, comments, annotations) is taken from the source as written.
 */
public class JavaParser {

    /**
     * transferTo reads this stream to its end during CompilationUnit.
     */
    private InputStream inputStream;
    /**
     * Only its name is used, to choose which top-level type to read; null means there is no name
     * to match, so the first class or interface wins.
     */
    private File file;
    /**
     * The whole source with every line break turned into a single \n; every offset computed below
     * indexes into this string.
     */
    private String strSource = "";
    /**
     * lineStarts[k] is the offset of the first character of line k+1, so a 1-based javaparser line
     * maps directly to an offset.
     */
    private int[] lineStarts;
    /**
     * Until CompilationUnit succeeds, the getter returns this empty model.
     */
    private CWClassOrInterface cwClassOrInterface = new CWClassOrInterface();

    public JavaParser(InputStream inputStream, File file) {
        this.inputStream = inputStream;
        this.file = file;
    }

    public CWClassOrInterface getCWClassOrInterface() {
        return cwClassOrInterface;
    }

    /**
     * Parses the source and fills the CWClassOrInterface from its top-level class or interface:
     * the one named like the file, else the first.
     */
    public void CompilationUnit() throws ParseException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inputStream.transferTo(bytes);
            // CRLF and lone CR both become \n, so the lineStarts loop, which looks only for \n,
            // sees every line break that javaparser counts in the same string.
            strSource = bytes.toString(StandardCharsets.UTF_8).replace("\r\n", "\n").replace('\r', '\n');
        } catch (IOException ioe) {
            // Read errors surface as ParseException carrying the IOException's message, so callers
            // handle one exception type.
            throw new ParseException(ioe.getMessage());
        }
        ParserConfiguration configuration = new ParserConfiguration()
            .setLanguageLevel(ParserConfiguration.LanguageLevel.JAVA_17);
        // Parsing strSource rather than the stream keeps javaparser's positions aligned with the
        // string that the offsets index.
        ParseResult result = new com.github.javaparser.JavaParser(configuration).parse(strSource);
        // The message carries javaparser's list of problems.
        if (!result.isSuccessful() || !result.getResult().isPresent()) {
            throw new ParseException("source does not parse: " + result.getProblems());
        }
        CompilationUnit unit = (CompilationUnit) result.getResult().get();

        Vector vecLineStarts = new Vector();
        vecLineStarts.add(Integer.valueOf(0));
        for (int i = 0; i < strSource.length(); i++) {
            if (strSource.charAt(i) == '\n') {
                vecLineStarts.add(Integer.valueOf(i + 1));
            }
        }
        lineStarts = new int[vecLineStarts.size()];
        for (int i = 0; i < lineStarts.length; i++) {
            lineStarts[i] = ((Integer) vecLineStarts.get(i)).intValue();
        }

        // Foo.java gives Foo, the name a top-level type must carry to be preferred.
        String strFileName = file == null ? "" : file.getName().replaceFirst("\\.java$", "");
        ClassOrInterfaceDeclaration type = null;
        int regionStart = 0;   // where the text before the chosen type begins
        int previousEnd = 0;
        // The first class or interface is taken, then replaced once by a later one named like the
        // file, which is then kept. For A.java holding enum E, class B and class A, B is taken
        // with regionStart at the end of E, then A replaces it with regionStart at the end of B.
        for (TypeDeclaration declaration : unit.getTypes()) {
            if (declaration instanceof ClassOrInterfaceDeclaration
                && (type == null || declaration.getNameAsString().equals(strFileName))) {
                if (type == null || !type.getNameAsString().equals(strFileName)) {
                    type = (ClassOrInterfaceDeclaration) declaration;
                    regionStart = previousEnd;
                }
            }
            // Every top-level declaration, enums included, moves previousEnd, so regionStart
            // becomes the end of whatever declaration stands just before the chosen type.
            previousEnd = end(declaration);
        }
        if (type == null) {
            throw new ParseException("no class or interface in " + strFileName);
        }
        // Reset only here, after a type is found, so a failed parse leaves the previous model in
        // place.
        cwClassOrInterface = new CWClassOrInterface();
        readHeader(unit, type, regionStart);
        readMembers(type);
    }

    // the offset in strSource of a position
    private int offset(Position position) {
        return lineStarts[position.line - 1] + position.column - 1;
    }

    private int begin(Node node) {
        return offset(node.getRange().get().begin);
    }

    // the offset just after the node
    private int end(Node node) {
        // A range end names the node's last character, so one is added to make a half-open bound
        // for substring.
        return offset(node.getRange().get().end) + 1;
    }

    /**
     * The node's characters exactly as they stand in the source, including any comments inside its
     * range.
     */
    private String text(Node node) {
        return strSource.substring(begin(node), end(node));
    }

    // the offset after the blanks and line breaks from index on
    private int skipBlanks(int index) {
        while (index < strSource.length() && Character.isWhitespace(strSource.charAt(index))) {
            index++;
        }
        return index;
    }

    // the offset after the comment that starts at index, or index when none does
    private int skipComment(int index) {
        // A line comment ends before its \n, so the line break itself is not consumed; an unclosed
        // block comment runs to the end of the source.
        if (strSource.startsWith("//", index)) {
            int end = strSource.indexOf('\n', index);
            return end < 0 ? strSource.length() : end;
        }
        if (strSource.startsWith("/*", index)) {
            int end = strSource.indexOf("*/", index + 2);
            return end < 0 ? strSource.length() : end + 2;
        }
        return index;
    }

    // the offset where a declaration starts after its annotations
    private int afterAnnotations(Node node, NodeList annotations) {
        // Starting at the declaration's first character, each annotation that begins at the next
        // non-blank offset is hopped over. An annotation placed after a modifier or a comment is
        // not skipped. For "@A @B public int x;" the result is the offset of public.
        int start = begin(node);
        for (int i = 0; i < annotations.size(); i++) {
            AnnotationExpr annotation = (AnnotationExpr) annotations.get(i);
            if (begin(annotation) == skipBlanks(start)) {
                start = end(annotation);
            }
        }
        return skipBlanks(start);
    }

    private String keyword(NodeWithModifiers node, Modifier.Keyword keyword) {
        // The keyword's source spelling when present, else "", so several results can simply be
        // concatenated.
        return node.hasModifier(keyword) ? keyword.asString() : "";
    }

    private String visibility(NodeWithModifiers node) {
        // Java allows at most one of the three, so this yields one word, or "" for package access.
        return keyword(node, Modifier.Keyword.PUBLIC) + keyword(node, Modifier.Keyword.PROTECTED)
            + keyword(node, Modifier.Keyword.PRIVATE);
    }

    // "<T, U>" as written, or "" without type parameters
    private String typeParameters(NodeList typeParameters) {
        if (typeParameters.isEmpty()) {
            return "";
        }
        // Cuts from the first parameter's start to the last one's end, so bounds and the text
        // between parameters stay as written, e.g. "<T extends Number, U>".
        return "<" + strSource.substring(begin(typeParameters.get(0)),
            end(typeParameters.get(typeParameters.size() - 1))) + ">";
    }

    private Vector texts(NodeList nodes) {
        Vector vecTexts = new Vector();
        for (int i = 0; i < nodes.size(); i++) {
            vecTexts.add(text(nodes.get(i)));
        }
        return vecTexts;
    }

    private void readHeader(CompilationUnit unit, ClassOrInterfaceDeclaration type, int regionStart) {
        if (unit.getPackageDeclaration().isPresent()) {
            cwClassOrInterface.setPackage(unit.getPackageDeclaration().get().getNameAsString());
        }
        for (ImportDeclaration importDeclaration : unit.getImports()) {
            cwClassOrInterface.getImports().add((importDeclaration.isStatic() ? "static " : "")
                + importDeclaration.getNameAsString() + (importDeclaration.isAsterisk() ? ".*" : ""));
        }

        // the comments before the type, each ending with a newline
        String strComments = "";
        // Each comment between the end of the previous top-level declaration (or the source start)
        // and the type is collected. Package and import lines in that region are not copied, since
        // only comment starts match. i = end - 1 lets the loop's i++ resume right after the
        // comment.
        for (int i = regionStart; i < begin(type); i++) {
            int end = skipComment(i);
            if (end > i) {
                strComments += strSource.substring(i, end) + "\n";
                i = end - 1;
            }
        }
        cwClassOrInterface.setComments(strComments);

        cwClassOrInterface.setType(type.isInterface() ? "interface" : "class");
        // Type parameters stay attached to the name, e.g. "Box<T>".
        cwClassOrInterface.setClassNameOrInterfaceName(type.getNameAsString()
            + typeParameters(type.getTypeParameters()));
        // the type's annotations stand in front of its header
        String strAnnotations = strSource.substring(begin(type),
            afterAnnotations(type, type.getAnnotations())).trim();
        // Annotations are stored in front of the visibility word and separated by a newline, so
        // writing the visibility back puts them above the header; only public is checked, as a
        // top-level type allows no other access keyword.
        cwClassOrInterface.setVisibility((strAnnotations.length() > 0 ? strAnnotations + "\n" : "")
            + keyword(type, Modifier.Keyword.PUBLIC));
        cwClassOrInterface.setAbstract(keyword(type, Modifier.Keyword.ABSTRACT));
        cwClassOrInterface.setFinal(keyword(type, Modifier.Keyword.FINAL));
        cwClassOrInterface.setStrictfp(keyword(type, Modifier.Keyword.STRICTFP));
        // An interface's extends list names interfaces, so it goes to the super-interface list; a
        // class has at most one extended type.
        if (type.isInterface()) {
            cwClassOrInterface.setSuperInterfaceNames(texts(type.getExtendedTypes()));
        } else {
            if (type.getExtendedTypes().isNonEmpty()) {
                cwClassOrInterface.setSuperClassName(text(type.getExtendedTypes(0)));
            }
            cwClassOrInterface.setImplementedInterfaceNames(texts(type.getImplementedTypes()));
        }
    }

    private void readMembers(ClassOrInterfaceDeclaration type) {
        // the body starts at the first "{" of code after the name
        int previousEnd = end(type.getName());
        // Comments are skipped so that a '{' inside one is not taken for the start of the body.
        while (strSource.charAt(previousEnd) != '{') {
            int next = skipComment(previousEnd);
            previousEnd = next > previousEnd ? next : previousEnd + 1;
        }
        // Steps past the brace, so previousEnd is the first character inside the body.
        previousEnd++;
        String strNested = "";
        String strNestedInterface = "";
        for (BodyDeclaration member : type.getMembers()) {
            // strHead is everything between the previous member's end and this member's first
            // non-annotation token: its comments and annotations, trimmed and ended by one newline
            // when not empty.
            int start = afterAnnotations(member, member.getAnnotations());
            String strHead = strSource.substring(previousEnd, start).trim();
            if (strHead.length() > 0) {
                strHead += "\n";
            }
            if (member instanceof FieldDeclaration) {
                // readField returns its own end because it may have consumed a comment on the
                // field's line; continue skips the assignment below, which would move back before
                // that comment.
                previousEnd = readField((FieldDeclaration) member, strHead);
                continue;
            }
            // Interface methods with a body (default, static or private) are not stored as
            // methods; they fall to the raw-text branch with nested types and initializer blocks.
            boolean interfaceMethodWithBody = type.isInterface() && member instanceof MethodDeclaration
                && ((MethodDeclaration) member).getBody().isPresent();
            if (member instanceof ConstructorDeclaration) {
                CWConstructor cwConstructor = new CWConstructor();
                readOperator(cwConstructor, (CallableDeclaration) member, strHead);
                // The body text runs from its '{' to its '}'.
                cwConstructor.setBody(text(((ConstructorDeclaration) member).getBody()));
                cwClassOrInterface.addConstructor(cwConstructor);
            } else if (member instanceof MethodDeclaration && !interfaceMethodWithBody) {
                cwClassOrInterface.addMethod(readMethod((MethodDeclaration) member, strHead));
            } else {
                // the model has no place for it: its text as written
                String strText = "\n" + strSource.substring(previousEnd, end(member)).trim() + "\n";
                if (member instanceof ClassOrInterfaceDeclaration
                    && ((ClassOrInterfaceDeclaration) member).isInterface()) {
                    strNestedInterface += strText;
                } else {
                    strNested += strText;
                }
            }
            previousEnd = end(member);
        }
        // what stands after the last member, such as a closing comment
        String strRest = strSource.substring(previousEnd, end(type) - 1).trim();
        if (strRest.length() > 0) {
            strNested += "\n" + strRest + "\n";
        }
        cwClassOrInterface.setNestedClass(strNested);
        cwClassOrInterface.setNestedInterface(strNestedInterface);
    }

    // one CWField a declarator; returns where the next member's text begins
    private int readField(FieldDeclaration field, String strHead) {
        NodeList variables = field.getVariables();
        VariableDeclarator first = (VariableDeclarator) variables.get(0);
        // The first declarator's type text is shared by all of them. It runs from the element
        // type's start to the name, so brackets written after the type stay in it: "int[] a, b"
        // gives "int[]" for both.
        String strType = strSource.substring(begin(first.getType().getElementType()),
            begin(first.getName())).trim();
        int previousEnd = end(field);
        String strRight = "";
        int index = previousEnd;
        // Only spaces and tabs are skipped, so a comment counts as the field's right comment only
        // when it starts on the same line. Its text from the field's end, blanks included, becomes
        // strRight, and previousEnd moves past it so the next member's head does not repeat it.
        while (index < strSource.length() && (strSource.charAt(index) == ' ' || strSource.charAt(index) == '\t')) {
            index++;
        }
        int commentEnd = skipComment(index);
        if (commentEnd > index) {
            strRight = strSource.substring(previousEnd, commentEnd) + "\n";
            previousEnd = commentEnd;
        }
        // One CWField per declarator with the shared modifiers and type; "int a = 1, b;" gives the
        // names "a = 1" and "b".
        for (int i = 0; i < variables.size(); i++) {
            VariableDeclarator variable = (VariableDeclarator) variables.get(i);
            CWField cwField = new CWField();
            cwField.setVisibility(visibility(field));
            cwField.setStatic(keyword(field, Modifier.Keyword.STATIC));
            cwField.setFinal(keyword(field, Modifier.Keyword.FINAL));
            cwField.setTransient(keyword(field, Modifier.Keyword.TRANSIENT));
            cwField.setVolatile(keyword(field, Modifier.Keyword.VOLATILE));
            cwField.setType(strType);
            cwField.setNameAndInit(strSource.substring(begin(variable.getName()), end(variable)));
            // The head comments go only to the first field and the right comment only to the last,
            // so when written back in order each appears once.
            cwField.setFrontComments(i == 0 ? strHead : "");
            cwField.setRightComments(i == variables.size() - 1 ? strRight : "");
            cwClassOrInterface.addField(cwField);
        }
        return previousEnd;
    }

    private CWMethod readMethod(MethodDeclaration method, String strHead) {
        CWMethod cwMethod = new CWMethod();
        readOperator(cwMethod, method, strHead);
        cwMethod.setStatic(keyword(method, Modifier.Keyword.STATIC));
        cwMethod.setAbstract(keyword(method, Modifier.Keyword.ABSTRACT));
        cwMethod.setFinal(keyword(method, Modifier.Keyword.FINAL));
        cwMethod.setSynchronized(keyword(method, Modifier.Keyword.SYNCHRONIZED));
        cwMethod.setStrictfp(keyword(method, Modifier.Keyword.STRICTFP));
        cwMethod.setNative(keyword(method, Modifier.Keyword.NATIVE));
        String strTypeParameters = typeParameters(method.getTypeParameters());
        // Method type parameters are placed in front of the return type, e.g. "<T> List<T>".
        cwMethod.setReturnType((strTypeParameters.length() > 0 ? strTypeParameters + " " : "")
            + text(method.getType()));
        // Abstract and interface methods have no body, and then the body is left unset.
        if (method.getBody().isPresent()) {
            cwMethod.setBody(text(method.getBody().get()));
        }
        return cwMethod;
    }

    // what constructors and methods share: name, visibility, parameters, exceptions, comments
    private void readOperator(CWOperator cwOperator, CallableDeclaration callable, String strHead) {
        cwOperator.setOperatorName(callable.getNameAsString());
        cwOperator.setVisibility(visibility(callable));
        cwOperator.setComments(strHead);
        NodeList parameters = callable.getParameters();
        for (int i = 0; i < parameters.size(); i++) {
            Parameter parameter = (Parameter) parameters.get(i);
            CWParameter cwParameter = new CWParameter();
            // Everything in front of the element type, such as final or parameter annotations, is
            // stored through setFinal.
            String strModifiers = strSource.substring(begin(parameter),
                begin(parameter.getType().getElementType())).trim();
            cwParameter.setFinal(strModifiers);
            // From the element type to the name, so varargs and array marks written there stay:
            // "String... args" gives "String...".
            cwParameter.setType(strSource.substring(begin(parameter.getType().getElementType()),
                begin(parameter.getName())).trim());
            // From the name to the parameter's end, so brackets written after the name stay with
            // it.
            cwParameter.setParameterName(strSource.substring(begin(parameter.getName()), end(parameter)));
            cwOperator.addParameter(cwParameter);
        }
        cwOperator.setExceptions(texts(callable.getThrownExceptions()));
    }
}
