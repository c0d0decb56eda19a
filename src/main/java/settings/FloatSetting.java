/*
 * Stores a float setting as its decimal text under its key.
 */
package settings;

public class FloatSetting extends Setting<Float> {
    public FloatSetting(SettingsStore store, String key) {
        super(store, key);
    }

    /** 0f when nothing or no readable value is stored. */
    @Override
    public Float getValue() {
        String text = readText("");
        try {
            // parseFloat also accepts "NaN" and "Infinity" and trims outer spaces; other
            // unreadable text gives 0f.
            return text.isEmpty() ? 0f : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    public void setValue(Float value) {
        // A null value is written as "null", which fails to parse and reads back as 0f.
        writeText(String.valueOf(value));
    }
}
