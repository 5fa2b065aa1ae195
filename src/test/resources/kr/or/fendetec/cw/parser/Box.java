/* Licence header */
package demo;

import java.util.List;
import java.util.*;
import static java.lang.Math.max;

/**
 * A sample box.
 */
@SuppressWarnings("unchecked")
public abstract class Box<T extends Comparable<T>> extends Object implements Comparable<Box<T>>, java.io.Serializable {
    /** the count */
    @Deprecated
    protected static int count = 0, total; // running totals
    /**
     * The "{" in a string tests that literals do not count as braces.
     */
    private final String[] names = {"a", "{"};
    transient volatile List<T> items;

    static {
        // A static initializer, which the parser stores as raw text.
        count = 1;
    }

    // makes an empty box
    public Box() throws IllegalStateException {
        this(null);
    }

    Box(final T first, String... rest) {
        items = null;
    }

    @Override
    public int compareTo(Box<T> other) {
        // The "}" in the comment must not end the body.
        return max(0, 1); // "}"
    }

    /**
     * An abstract generic method, which gives an empty body.
     */
    protected abstract <U> U convert(T value) throws Exception;

    public static native void poke();

    class Inner {
        /**
         * A brace in a char literal.
         */
        char depth = '}';
    }
}
