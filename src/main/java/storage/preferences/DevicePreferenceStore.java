/*
 * Reads and writes string preferences in the "device" Realm; unlike the core store, it does no
 * readiness check before reading or writing.
 */
package storage.preferences;

import app.realm.config.BaseRealmRepository;
import app.realm.config.RealmConfigRegistry;

import io.realm.Realm;

import app.model.KeyValueRecord;

import preferences.PreferenceStore;

public final class DevicePreferenceStore extends BaseRealmRepository implements PreferenceStore {
    @Override
    public <T> void setValue(String key, T value) {
        executeTransaction(new DevicePreferenceWriter(key, value));
    }

    @Override
    public String getValue(String key, String defaultValue) {
        KeyValueRecord findFirst = (KeyValueRecord) findFirst(KeyValueRecord.class, new DeviceKeyFilter(key));
        if (findFirst != null) {
            return findFirst.getValue();
        }
        // A missing key is stored with the default before that default is returned, so the default
        // becomes the saved value for later reads.
        setValue(key, defaultValue);
        return defaultValue;
    }

    @Override
    public Realm getRealm() {
        Realm instance = Realm.getInstance(RealmConfigRegistry.instance.getConfig("device"));
        return instance;
    }
}
