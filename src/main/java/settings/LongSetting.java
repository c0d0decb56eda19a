/*
 * Stores a long setting as decimal text under its key.
 */
package settings;

public class LongSetting extends Setting<Long> {
    public LongSetting(SettingsStore store, String key) {
        super(store, key);
    }

    /** 0L when nothing or no readable value is stored. */
    @Override
    public Long getValue() {
        String text = readText("");
        try {
            // Text such as "12L" or "1e3" fails parseLong and reads as 0L.
            return text.isEmpty() ? 0L : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public void setValue(Long value) {
        // A null value is written as "null" and reads back as 0L.
        writeText(String.valueOf(value));
    }
}
