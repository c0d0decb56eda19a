/*
 * Keeps a set of strings as a JSON array under its key.
 */
package settings;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashSet;
import java.util.Set;

import json.JsonWrapping;

/** A set of strings, stored as a JSON array. */
public class SetSetting extends Setting<Set<String>> {
    public SetSetting(SettingsStore store, String key) {
        super(store, key);
    }

    @Override
    public Set<String> getValue() {
        String text = readText("");
        if (text.isEmpty()) {
            // A new empty set on each read, so callers may change it without touching storage.
            return new LinkedHashSet<>();
        }
        // The TypeToken keeps the element type, and LinkedHashSet keeps the stored array's order;
        // the stored text null gives null.
        return JsonWrapping.gson().fromJson(text, new TypeToken<LinkedHashSet<String>>() { }.getType());
    }

    @Override
    public void setValue(Set<String> value) {
        // Each write stores the whole set, replacing the earlier array.
        writeText(JsonWrapping.wrapObject(value).serialize());
    }
}
