/*
 * Both methods build the same result through Java string concatenation, so a null text shows up as
 * "null"; for example, ("a", ':', "b") gives "a:b".
 */
package text;

/**
 * String-building helper of the compiled code (calls the compiler had gathered into one method):
 * joins two texts with a separator character.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(String first, char separator, String second) {
        return first + separator + second;
    }

    public static String join(String first, char separator, String second) {
        return first + separator + second;
    }
}
