/*
 * Keeps one model object as JSON text under its key, through the shared Gson.
 */
package settings;

import json.JsonWrapping;

/** A model object, stored as JSON; null when nothing is stored. */
public class ObjectSetting<T> extends Setting<T> {
    public final Class<T> type;

    public ObjectSetting(SettingsStore store, String key, Class<T> type) {
        super(store, key);
        this.type = type;
    }

    @Override
    public T getValue() {
        String text = readText("");
        // Malformed stored JSON makes fromJson throw JsonSyntaxException; nothing here catches it.
        return text.isEmpty() ? null : JsonWrapping.gson().fromJson(text, type);
    }

    @Override
    public void setValue(T value) {
        // A null value writes empty text, which the getter reads back as null.
        writeText(value == null ? "" : JsonWrapping.wrapObject(value).serialize());
    }
}
