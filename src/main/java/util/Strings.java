/*
 * Joins three strings in order into a new String. For example, "a", "b" and "c" give "abc", and a
 * null part becomes "null".
 */
package util;

/**
 * String-building helper of the compiled code (calls the compiler had gathered into one method):
 * each method appends its arguments in order.
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
