/*
 * Reformats Java source text in four passes that format runs in order. split cuts the text into
 * Line objects whose mask marks each character as code, literal, text block or comment. normalize
 * rewrites blanks inside code. breakBrackets or trailBrackets, chosen by the static BRACKET_BREAK
 * flag, moves opening braces, and indent rebuilds the text by the code braces opened before each
 * line. Each pass reads the mask, so brace and blank rules act on code characters only. The two
 * style flags are static, so every caller shares them, and each call of format reads them.
 */
package kr.or.fendetec.cw.styler;

import java.util.Vector;

/**
 * Lays out Java source: the indentation by brace depth, the blanks between tokens and the place of
 * the braces. String, char and text-block literals and comments are kept as they are, so only
 * blanks and line breaks between tokens change.
 */
public class CodeFormatter {

    // true : a "{" that ends a line goes on a line of its own
    private static boolean BRACKET_BREAK = false;
    // true : with BRACKET_BREAK, those braces are indented one level more
    private static boolean BRACKET_INDENT = false;

    // where a line starts
    private static final int CODE = 0;
    /**
     * Values for Line.start, giving the state in force at a line's first character; indent lays
     * out lines that begin inside a block comment or text block differently.
     */
    private static final int BLOCK_COMMENT = 1;
    private static final int TEXT_BLOCK = 2;

    /**
     * One indentation level.
     */
    private static final String INDENT = "    ";

    /**
     * One line of source. Each character of mask tells what the same character of text is:
     * 'c' code, 's' string or char literal, 'l' line comment, 'b' block comment, 't' text block.
     */
    private static class Line {
        String text;
        String mask;
        /**
         * The split state at the line's first character: CODE, BLOCK_COMMENT or TEXT_BLOCK.
         */
        int start;

        Line(String text, String mask, int start) {
            this.text = text;
            this.mask = mask;
            this.start = start;
        }

        boolean isCode(int index) {
            return mask.charAt(index) == 'c';
        }
    }

    /**
     * The setters change the style for every later call of format, from any caller.
     */
    public static void setBRACKET_BREAK(boolean bracketBreak) {
        BRACKET_BREAK = bracketBreak;
    }

    public static void setBRACKET_INDENT(boolean bracketIndent) {
        BRACKET_INDENT = bracketIndent;
    }

    public static boolean isBRACKET_BREAK() {
        return BRACKET_BREAK;
    }

    public static boolean isBRACKET_INDENT() {
        return BRACKET_INDENT;
    }

    /**
     * @return the source laid out in the style that is set
     */
    public static String format(String strSource) {
        Vector vecLines = split(strSource);
        for (int i = 0; i < vecLines.size(); i++) {
            vecLines.set(i, normalize((Line) vecLines.get(i)));
        }
        if (BRACKET_BREAK) {
            vecLines = breakBrackets(vecLines);
        } else {
            vecLines = trailBrackets(vecLines);
        }
        return indent(vecLines);
    }

    // cuts the source into lines and marks what each character is
    private static Vector split(String strSource) {
        // Only CRLF is turned into \n; a lone CR stays as an ordinary character.
        String src = strSource.replace("\r\n", "\n");
        Vector vecLines = new Vector();
        StringBuilder text = new StringBuilder();
        StringBuilder mask = new StringBuilder();
        int state = CODE;
        int lineStart = CODE;
        int n = src.length();
        int i = 0;
        // Running up to i == n adds the last line even when it is empty, so a trailing newline in
        // the input yields an empty last line and survives into the output.
        while (i <= n) {
            if (i == n || src.charAt(i) == '\n') {
                vecLines.add(new Line(text.toString(), mask.toString(), lineStart));
                text.setLength(0);
                mask.setLength(0);
                // The state carried across the break becomes the next line's start, so a line
                // inside an unclosed comment or text block is marked as such.
                lineStart = state;
                i++;
                continue;
            }
            char c = src.charAt(i);
            int end;
            char kind;
            if (state == BLOCK_COMMENT) {
                end = src.startsWith("*/", i) ? i + 2 : i + 1;
                state = src.startsWith("*/", i) ? CODE : BLOCK_COMMENT;
                kind = 'b';
            } else if (state == TEXT_BLOCK) {
                // A backslash takes the next character with it, so an escaped quote cannot end the
                // text block; a backslash before a line break is left for the line split.
                if (c == '\\' && i + 1 < n && src.charAt(i + 1) != '\n') {
                    end = i + 2;
                } else if (src.startsWith("\"\"\"", i)) {
                    end = i + 3;
                    state = CODE;
                } else {
                    end = i + 1;
                }
                kind = 't';
            } else if (src.startsWith("//", i)) {
                end = src.indexOf('\n', i);
                if (end < 0) {
                    end = n;
                }
                kind = 'l';
            } else if (src.startsWith("/*", i)) {
                end = i + 2;
                state = BLOCK_COMMENT;
                kind = 'b';
            } else if (src.startsWith("\"\"\"", i)) {
                end = i + 3;
                state = TEXT_BLOCK;
                kind = 't';
            } else if (c == '"' || c == '\'') {
                end = i + 1;
                // A string or char literal runs to its matching quote, with a backslash skipping
                // the character after it. An unclosed literal stops at the line's end rather than
                // swallowing later lines. "a\"b" is one literal of six characters.
                while (end < n && src.charAt(end) != '\n' && src.charAt(end) != c) {
                    if (src.charAt(end) == '\\' && end + 1 < n && src.charAt(end + 1) != '\n') {
                        end++;
                    }
                    end++;
                }
                if (end < n && src.charAt(end) == c) {
                    end++;
                }
                kind = 's';
            } else {
                end = i + 1;
                kind = 'c';
            }
            // The mask gets one letter per character taken, so it always has the same length as
            // the text.
            text.append(src, i, end);
            for (int k = i; k < end; k++) {
                mask.append(kind);
            }
            i = end;
        }
        return vecLines;
    }

    private static boolean isBlank(char c) {
        return c == ' ' || c == '\t';
    }

    // the blanks of the code: one between tokens, none where the rules say so
    private static Line normalize(Line line) {
        String t = line.text;
        int n = t.length();
        StringBuilder text = new StringBuilder();
        StringBuilder mask = new StringBuilder();
        for (int i = 0; i < n; i++) {
            char c = t.charAt(i);
            if (!line.isCode(i)) {
                text.append(c);
                mask.append(line.mask.charAt(i));
                continue;
            }
            // the next character that is no blank of the code
            int next = i + 1;
            // next ends a run of code blanks; a blank inside a literal or comment stops the run.
            while (next < n && line.isCode(next) && isBlank(t.charAt(next))) {
                next++;
            }
            char last = text.length() == 0 ? 0 : text.charAt(text.length() - 1);
            boolean lastIsCode = mask.length() > 0 && mask.charAt(mask.length() - 1) == 'c';
            if (isBlank(c)) {
                char following = next < n && line.isCode(next) ? t.charAt(next) : 0;
                // A run of blanks is dropped at the line's start (removing the old indentation),
                // at its end, right after "(" and right before ")", "," or ";". Otherwise it
                // becomes one space, and i = next - 1 skips the rest of the run.
                boolean drop = text.length() == 0 || next == n
                    || (lastIsCode && last == '(')
                    || following == ')' || following == ',' || following == ';';
                if (!drop) {
                    text.append(' ');
                    mask.append('c');
                }
                i = next - 1;
                continue;
            }
            // A plain assignment: not the second character of ==, !=, <=, +=, &= and the like, and
            // not followed by '='. It gets one space on each side, so "a=b" becomes "a = b" while
            // "a==b" is left alone.
            boolean loneEquals = c == '=' && "=!<>+-*/%&|^".indexOf(i > 0 ? t.charAt(i - 1) : ' ') < 0
                && (i + 1 == n || t.charAt(i + 1) != '=');
            // An opening brace after a word, ')', ']' or '>' gets a space before it: "if(x){"
            // becomes "if(x) {".
            boolean openAfterWord = c == '{' && lastIsCode
                && (Character.isJavaIdentifierPart(last) || last == ')' || last == ']' || last == '>');
            // Checking last != ' ' keeps a space already written from doubling.
            if ((loneEquals || openAfterWord) && last != ' ' && text.length() > 0) {
                text.append(' ');
                mask.append('c');
            }
            text.append(c);
            mask.append('c');
            // After a comma or an assignment one space follows and the source's blanks are
            // skipped, unless only blanks remain on the line.
            if ((c == ',' || loneEquals) && next < n) {
                text.append(' ');
                mask.append('c');
                i = next - 1;
            }
        }
        return new Line(text.toString(), mask.toString(), line.start);
    }

    // the index of the first character that is no blank, or -1
    private static int firstNonBlank(Line line, int from) {
        for (int i = from; i < line.text.length(); i++) {
            if (!isBlank(line.text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    // true when the code at index starts with else, catch or finally
    private static boolean startsWithElseCatchFinally(Line line, int index) {
        // Only a line that starts in code can begin with these words; the boundary test keeps a
        // name such as elsewhere from matching.
        if (index < 0 || line.start != CODE || !line.isCode(index)) {
            return false;
        }
        String rest = line.text.substring(index);
        String[] words = {"else", "catch", "finally"};
        for (int i = 0; i < words.length; i++) {
            if (rest.startsWith(words[i]) && (rest.length() == words[i].length()
                || !Character.isJavaIdentifierPart(rest.charAt(words[i].length())))) {
                return true;
            }
        }
        return false;
    }

    private static Line part(Line line, int from, int to) {
        String text = line.text.substring(from, to);
        int end = text.length();
        while (end > 0 && isBlank(text.charAt(end - 1))) {
            end--;
        }
        // Trailing blanks are cut from the piece; a piece cut from inside the line is marked as
        // starting in code, since each caller cuts at a code character.
        return new Line(text.substring(0, end), line.mask.substring(from, from + end),
            from == 0 ? line.start : CODE);
    }

    // true when the line holds only the code character c
    private static boolean holdsOnly(Line line, char c) {
        int first = firstNonBlank(line, 0);
        // The line must start in code, so a brace on a comment line does not count.
        return line.start == CODE && first >= 0 && line.text.charAt(first) == c
            && line.isCode(first) && firstNonBlank(line, first + 1) < 0;
    }

    // BRACKET_BREAK true: "{" at a line's end on its own line, "} else" split after the "}"
    private static Vector breakBrackets(Vector vecLines) {
        Vector vecResult = new Vector();
        Vector vecTodo = new Vector(vecLines);
        while (!vecTodo.isEmpty()) {
            Line line = (Line) vecTodo.remove(0);
            int first = firstNonBlank(line, 0);
            // "} else {" is cut after the brace, and the rest goes back to the front of the work
            // list. Checked again, its own '{' moves to a line of its own, giving "}", "else",
            // "{".
            if (line.start == CODE && first >= 0 && line.text.charAt(first) == '}' && line.isCode(first)
                && startsWithElseCatchFinally(line, firstNonBlank(line, first + 1))) {
                vecTodo.add(0, part(line, firstNonBlank(line, first + 1), line.text.length()));
                vecResult.add(part(line, 0, first + 1));
                continue;
            }
            // the last character of code that is no blank, with nothing but comments after it
            int lastCode = -1;
            boolean onlyComments = true;
            // onlyComments turns false when a literal follows the last code character, and then
            // the line is left whole.
            for (int i = line.text.length() - 1; i >= 0 && lastCode < 0; i--) {
                char kind = line.mask.charAt(i);
                if (kind == 'c' && !isBlank(line.text.charAt(i))) {
                    lastCode = i;
                } else if (kind == 's' || kind == 't') {
                    onlyComments = false;
                }
            }
            // A '{' that is the line's last code, with code before it, is cut off with any comment
            // after it: "if (x) { // y" gives "if (x)" and "{ // y".
            if (line.start == CODE && onlyComments && lastCode > 0 && line.text.charAt(lastCode) == '{'
                && first < lastCode) {
                vecResult.add(part(line, 0, lastCode));
                vecResult.add(part(line, lastCode, line.text.length()));
                continue;
            }
            vecResult.add(line);
        }
        return vecResult;
    }

    // BRACKET_BREAK false: a lone "{" joins the line before it, "}" joins a following else
    private static Vector trailBrackets(Vector vecLines) {
        Vector vecResult = new Vector();
        for (int i = 0; i < vecLines.size(); i++) {
            Line line = (Line) vecLines.get(i);
            Line before = vecResult.isEmpty() ? null : (Line) vecResult.lastElement();
            // A lone '{' is appended to the last written line unless that line is blank or ends in
            // a line comment, where the brace would become part of the comment.
            if (holdsOnly(line, '{') && before != null && before.text.trim().length() > 0
                && before.mask.charAt(before.mask.length() - 1) != 'l') {
                Line joined = part(before, 0, before.text.length());
                vecResult.set(vecResult.size() - 1,
                    new Line(joined.text + " {", joined.mask + "cc", joined.start));
                continue;
            }
            // A lone '}' merges with a following else, catch or finally line, and i++ skips that
            // line. A lone '{' after it is then joined by the rule above, so "}", "else", "{"
            // become "} else {".
            if (holdsOnly(line, '}') && i + 1 < vecLines.size()) {
                Line after = (Line) vecLines.get(i + 1);
                int first = firstNonBlank(after, 0);
                if (startsWithElseCatchFinally(after, first)) {
                    vecResult.add(new Line("} " + after.text.substring(first),
                        "cc" + after.mask.substring(first), CODE));
                    i++;
                    continue;
                }
            }
            vecResult.add(line);
        }
        return vecResult;
    }

    // indents each line by the braces open before it
    private static String indent(Vector vecLines) {
        StringBuilder result = new StringBuilder();
        int depth = 0;
        for (int i = 0; i < vecLines.size(); i++) {
            Line line = (Line) vecLines.get(i);
            String text = line.text;
            // A line that begins inside a text block is copied unchanged, as its leading blanks
            // affect the string's value.
            if (line.start == TEXT_BLOCK) {
                result.append(text);
            } else {
                String stripped = text.trim();
                int level = depth;
                if (line.start == CODE) {
                    int first = firstNonBlank(line, 0);
                    // Each leading code '}' closes a level before the line is written: with depth
                    // 2, "}}" is written at level 0.
                    for (int k = first; k >= 0 && k < text.length() && text.charAt(k) == '}'
                        && line.isCode(k); k++) {
                        level--;
                    }
                    // With both flags set, lines opening with a brace sit one level deeper than
                    // the code around them.
                    if (BRACKET_BREAK && BRACKET_INDENT
                        && (stripped.startsWith("{") || stripped.startsWith("}"))) {
                        level++;
                    }
                }
                if (line.start == BLOCK_COMMENT && !stripped.startsWith("*")) {
                    result.append(text.replaceAll("[ \t]+$", ""));
                } else if (stripped.length() > 0) {
                    for (int k = 0; k < level; k++) {
                        result.append(INDENT);
                    }
                    result.append(line.start == BLOCK_COMMENT ? " " : "").append(stripped);
                }
            }
            // depth changes only after the line is written and counts code braces alone, so braces
            // in strings and comments do not shift the indentation.
            for (int k = 0; k < text.length(); k++) {
                if (line.isCode(k) && text.charAt(k) == '{') {
                    depth++;
                } else if (line.isCode(k) && text.charAt(k) == '}') {
                    depth--;
                }
            }
            // Clamped at zero, so a stray '}' does not push later lines left of the margin.
            depth = Math.max(depth, 0);
            // No newline follows the last line; a trailing newline of the input comes back through
            // the empty last line.
            if (i < vecLines.size() - 1) {
                result.append("\n");
            }
        }
        return result.toString();
    }
}
