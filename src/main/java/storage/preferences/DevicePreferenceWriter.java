/*
 * A transaction body that stores one key and value as a KeyValueRecord in the Realm it receives,
 * inserting or updating it via copyToRealmOrUpdate.
 */
package storage.preferences;

import kotlin.jvm.functions.Function1;

import io.realm.Realm;

import app.model.KeyValueRecord;

public final class DevicePreferenceWriter extends kotlin.jvm.internal.Lambda implements Function1 {
    public final String key;
    public final Object value;

    public DevicePreferenceWriter(String str, Object obj) {
        super(1);
        this.key = str;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        KeyValueRecord keyValueRecord = new KeyValueRecord();
        String str = this.key;
        keyValueRecord.setKey(str);
        // The value is saved as its String.valueOf text, so null becomes "null" and true becomes
        // "true".
        String valueOf = String.valueOf(this.value);
        keyValueRecord.setValue(valueOf);
        realm.copyToRealmOrUpdate(keyValueRecord);
        return kotlin.Unit.INSTANCE;
    }
}
