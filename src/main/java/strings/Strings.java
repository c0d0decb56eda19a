/*
 * Appends two strings to a builder and returns the whole text; concat, build and append do the
 * same thing.
 */
package strings;

/**
 * String-building helper of the compiled code (calls the compiler had gathered into one method):
 * each method appends its arguments in order.
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        // The builder itself is changed, so reusing it carries earlier text into the next result;
        // a null argument is appended as "null".
        return builder.append(first).append(second).toString();
    }

    public static String build(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String append(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
