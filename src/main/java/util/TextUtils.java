/*
 * Surrounds text with a prefix and a suffix. For example, "(", "x" and ")" give "(x)", and a null
 * part prints as "null".
 */
package util;

/**
 * String-building helper of the compiled code (calls the compiler had gathered into one method):
 * each method appends its arguments in order.
 */
public final class TextUtils {
    private TextUtils() {
    }

    public static String wrap(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }
}
