/*
 * Creates a StringBuilder that starts out holding the single given character.
 */
package util;

public final class StringBuilders2 {
    public static StringBuilder newStringBuilder(char c) {
        return new StringBuilder().append(c);
    }
}
