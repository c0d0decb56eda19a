/*
 * Joins a string and any value by plain concatenation, so a null value shows up as the text
 * "null". format and concat do exactly the same thing.
 */
package util;

/**
 * String-building helper of the compiled code (calls the compiler had gathered into one method):
 * each method appends its arguments in order.
 */
public final class ScriptSourceName {
    private ScriptSourceName() {
    }

    public static String format(String start, Object value) {
        return start + value;
    }

    public static String concat(String start, Object value) {
        return start + value;
    }
}
