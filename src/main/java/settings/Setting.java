/*
 * The base of the typed settings. Subclasses convert text to and from their type in getValue and
 * setValue, and reach storage only through readText and writeText. read, get and getId call
 * getValue, and save, store and set call setValue, so overriding the two abstract methods changes
 * every alias.
 */
package settings;

/**
 * One value kept under a key of a SettingsStore, stored as text.
 */
public abstract class Setting<T> {
    public final SettingsStore store;
    public final String key;

    protected Setting(SettingsStore store, String key) {
        this.store = store;
        this.key = key;
    }

    public abstract T getValue();

    public abstract void setValue(T value);

    protected final String readText(String defaultValue) {
        // Every read goes to the store; nothing is cached in the setting.
        return store.preferences.getValue(key, defaultValue);
    }

    protected final void writeText(String text) {
        store.preferences.setValue(key, text);
    }

    public final T read() {
        return getValue();
    }

    public final T get() {
        return getValue();
    }

    public final T getId() {
        return getValue();
    }

    public final void save(T value) {
        setValue(value);
    }

    public final void store(T value) {
        setValue(value);
    }

    public final void set(T value) {
        setValue(value);
    }
}
