/*
 * Only static helpers, and no instance can be made. The builder form appends into the caller's
 * builder and leaves it changed, and both forms write a null part as "null".
 */
package app.builder;

/**
 * String-building helper of the compiled code (calls the compiler had gathered into one method):
 * each method appends its arguments in order.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    public static String concat(String start, String middle, String end) {
        return start + middle + end;
    }
}
