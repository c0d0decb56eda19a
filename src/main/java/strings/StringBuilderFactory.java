/*
 * Starts a StringBuilder with the given text, ready for the Strings helpers to append to.
 */
package strings;

/**
 * String-building helper of the compiled code (calls the compiler had gathered into one method):
 * each method appends its arguments in order.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        // A null start throws NullPointerException.
        return new StringBuilder(start);
    }
}
