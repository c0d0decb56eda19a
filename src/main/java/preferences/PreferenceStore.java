/*
 * The text-valued storage that each Setting reads and writes through its SettingsStore.
 */
package preferences;

/**
 * Preferences kept as text under string keys. A value is stored as its String.valueOf text; a key
 * never set reads as the default given.
 */
public interface PreferenceStore {
    <T> void setValue(String key, T value);

    String getValue(String key, String defaultValue);
}
