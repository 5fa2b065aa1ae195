package kr.or.fendetec.cw.parser;

/**
 * Thrown when a source doesn't parse or holds no class or interface.
 */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
