/*
 * Stores a boolean setting as the text "true" or "false" under its key.
 */
package settings;

public class BooleanSetting extends Setting<Boolean> {
    public BooleanSetting(SettingsStore store, String key) {
        super(store, key);
    }

    /** false when nothing or no readable value is stored. */
    @Override
    public Boolean getValue() {
        String text = readText("");
        try {
            // parseBoolean ignores case and reads any other text as false, so "TRUE" gives true
            // and "yes" gives false.
            return text.isEmpty() ? false : Boolean.parseBoolean(text);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void setValue(Boolean value) {
        // A null value is written as the text "null", which reads back as false.
        writeText(String.valueOf(value));
    }
}
