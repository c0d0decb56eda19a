/*
 * Persists a string key/value pair in Realm under the schema name CorePrefEntity, keyed by key.
 * The constructor defaults both fields to empty strings.
 */
package app.model;

import io.realm.internal.RealmObjectProxy;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass(name = "CorePrefEntity")
public class KeyValueEntry extends RealmObject {

    /**
     * Primary key, so two new entries left at the empty-string default would share the same key.
     */
    @PrimaryKey
    public String key;
    public String value;

    public KeyValueEntry() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy)this).realm$injectObjectContext();
        setKey("");
        setValue("");
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
