/*
 * Builds a string as start, then the decimal value, then end. For example, of("x", -3, "y") gives
 * "x-3y".
 */
package format;

/**
 * String-building helper of the compiled code (calls the compiler had gathered into one method):
 * each method appends its arguments in order.
 */
public final class StringConcat {
    /**
     * No instances; only the static method is used.
     */
    private StringConcat() {
    }

    public static String of(String start, int value, String end) {
        return start + value + end;
    }
}
