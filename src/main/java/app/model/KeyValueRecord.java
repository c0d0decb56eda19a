/*
 * Persists a string key/value pair in Realm under the schema name DevicePrefEntity, with the same
 * shape and defaults as KeyValueEntry but in a separate table.
 */
package app.model;

import io.realm.internal.RealmObjectProxy;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/** Simple key/value record. */
@RealmClass(name = "DevicePrefEntity")
public class KeyValueRecord extends RealmObject {

    @PrimaryKey
    public String key;
    public String value;

    /**
     * Attaches the Realm context for proxies first, then starts key and value as empty strings
     * rather than null.
     */
    public KeyValueRecord() {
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
