package app.model;

import io.realm.internal.RealmObjectProxy;

import realm.KeyValueRecordProxyInterface;
import io.realm.RealmObject;

/** Simple key/value record. */
public class KeyValueRecord extends RealmObject implements KeyValueRecordProxyInterface {

    public String key;
    public String value;

    public KeyValueRecord() {
        // The context is injected only when this object is a proxy; plain instances go straight to
        // the defaults.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy)this).realm$injectObjectContext();
        // Defaults are empty strings rather than null for both key and value.
        setKey("");
        setValue("");
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
