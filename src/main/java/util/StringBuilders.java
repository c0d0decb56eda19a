/*
 * Builds a StringBuilder holding start, value and end in that order, which the caller can keep
 * appending to. create and concat are identical, and a null value is appended as "null".
 */
package util;

/**
 * String-building helper of the compiled code (calls the compiler had gathered into one method):
 * each method appends its arguments in order.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder create(String start, Object value, String end) {
        return new StringBuilder(start).append(value).append(end);
    }

    public static StringBuilder concat(String start, Object value, String end) {
        return new StringBuilder(start).append(value).append(end);
    }
}
