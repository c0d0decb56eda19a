/*
 * Stores an integer setting as decimal text under its key.
 */
package settings;

public class IntSetting extends Setting<Integer> {
    public IntSetting(SettingsStore store, String key) {
        super(store, key);
    }

    /** 0 when nothing or no readable value is stored. */
    @Override
    public Integer getValue() {
        String text = readText("");
        try {
            // parseInt rejects spaces, decimals and values past the int range, such as "1.5" or
            // "3000000000", and all of these read as 0.
            return text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setValue(Integer value) {
        // A null value is written as "null" and reads back as 0.
        writeText(String.valueOf(value));
    }
}
