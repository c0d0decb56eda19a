package app.model;

import io.realm.internal.RealmObjectProxy;

import realm.KeyValueEntryProxyInterface;
import io.realm.RealmObject;

public class KeyValueEntry extends RealmObject implements KeyValueEntryProxyInterface {

    public String key;
    public String value;

    public KeyValueEntry() {
        // Only proxy instances get an object context injected; a plain instance skips this step.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy)this).realm$injectObjectContext();
        // Key and value both start as empty strings, so neither is null until a setter is given
        // null.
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
