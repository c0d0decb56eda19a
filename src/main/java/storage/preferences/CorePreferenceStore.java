/*
 * Reads and writes string preferences in the "core" Realm; while that database is not ready,
 * writes are dropped with a warning and reads return the given default.
 */
package storage.preferences;

import app.realm.config.BaseRealmRepository;
import app.realm.config.RealmConfigRegistry;

import io.realm.Realm;

import app.logging.Logging;

import app.model.KeyValueEntry;

import preferences.PreferenceStore;

public final class CorePreferenceStore extends BaseRealmRepository implements PreferenceStore {
    @Override
    public <T> void setValue(String key, T value) {
        if (!RealmConfigRegistry.instance.isReady("core")) {
            Logging.instance.warn("Core DB is not ready - Saving pref ignored");
            return;
        }
        // The write runs in a transaction as a CorePreferenceWriter, which stores the
        // String.valueOf text of the value.
        executeTransaction(new CorePreferenceWriter(key, value));
    }

    @Override
    public String getValue(String key, String defaultValue) {
        if (!RealmConfigRegistry.instance.isReady("core")) {
            Logging.instance.warn("Core DB is not ready - return default pref value");
            return defaultValue;
        }
        KeyValueEntry findFirst = (KeyValueEntry) findFirst(
            KeyValueEntry.class,
            new CoreKeyFilter(key)
        );
        if (findFirst != null) {
            return findFirst.getValue();
        }
        // A missing key is written with the default before it is returned, so later reads find the
        // stored entry; this write goes through setValue and its readiness check.
        setValue(key, defaultValue);
        return defaultValue;
    }

    @Override
    public Realm getRealm() {
        Realm instance = Realm.getInstance(RealmConfigRegistry.instance.getConfig("core"));
        return instance;
    }
}
