/*
 * Wraps a PreferenceStore and keeps a map of setting objects by key next to it.
 */
package settings;

import java.util.LinkedHashMap;
import java.util.Map;

import preferences.PreferenceStore;

/**
 * A preference store with the settings made for its keys, so each key has one setting object.
 */
public final class SettingsStore {
    public final PreferenceStore preferences;
    /**
     * getCache returns this same live map, so a change made through either name shows in both; the
     * map keeps insertion order.
     */
    public final Map<String, Object> extra = new LinkedHashMap<>();

    public SettingsStore(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    /** The settings made so far, by key. */
    public Map<String, Object> getCache() {
        return extra;
    }
}
