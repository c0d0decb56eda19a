/*
 * A transaction body that saves one key and value as a KeyValueEntry in the Realm it receives,
 * inserting or updating it through copyToRealmOrUpdate.
 */
package storage.preferences;

import kotlin.jvm.functions.Function1;

import io.realm.Realm;

import app.model.KeyValueEntry;

public final class CorePreferenceWriter extends kotlin.jvm.internal.Lambda implements Function1 {
    public final String key;
    public final Object value;

    public CorePreferenceWriter(String key, Object value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        KeyValueEntry keyValueEntry = new KeyValueEntry();
        String str = this.key;
        keyValueEntry.setKey(str);
        // Any value becomes text with String.valueOf, so a null value is stored as the string
        // "null" and a number as its decimal form.
        String valueOf = String.valueOf(this.value);
        keyValueEntry.setValue(valueOf);
        realm.copyToRealmOrUpdate(keyValueEntry);
        return kotlin.Unit.INSTANCE;
    }
}
