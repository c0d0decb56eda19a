// Stand-in for the io.realm library (README, "Stand-ins"): Realm's Android library loads native code
// built for Android devices only, so on the JVM the objects are kept in memory, one store per
// realm file. Only the members that the project calls are here.
package io.realm;

import io.realm.internal.RealmObjectProxy;

/** A stored object read and written by field name. */
public class DynamicRealmObject extends RealmObject implements RealmObjectProxy {
    final Object row;

    DynamicRealmObject(Object row) {
        this.row = row;
    }

    public String getString(String fieldName) {
        Object value = RealmStore.get(row, fieldName);
        if (value != null && !(value instanceof String)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String.");
        }
        return (String) value;
    }

    public void setString(String fieldName, String value) {
        RealmStore.put(row, fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        RealmStore.put(row, fieldName, value);
    }

    @Override
    public void realm$injectObjectContext() {
    }
}
