// Stand-in for the io.realm library (README, "Stand-ins"): Realm's Android library loads native code
// built for Android devices only, so on the JVM the objects are kept in memory, one store per
// realm file. Only the members that the project calls are here.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The classes of a realm, by name. */
public class RealmSchema {
    final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public boolean contains(String className) {
        return realm.store.tables.containsKey(className);
    }

    public RealmObjectSchema get(String className) {
        realm.checkIfValid();
        return contains(className) ? new RealmObjectSchema(realm, className) : null;
    }

    /** Adds a class with no fields, whose objects are field maps until a model class takes them. */
    public RealmObjectSchema create(String className) {
        realm.checkIfValidAndInTransaction();
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        synchronized (realm.store) {
            realm.store.classes.put(className, null);
            realm.store.tables.put(className, new ArrayList<>());
            realm.store.dynamicFields.put(className, new LinkedHashMap<>());
        }
        return new RealmObjectSchema(realm, className);
    }

    public void remove(String className) {
        realm.checkIfValidAndInTransaction();
        if (!contains(className)) {
            throw new IllegalArgumentException("Cannot remove non-existing class '" + className + "'");
        }
        synchronized (realm.store) {
            realm.store.classes.remove(className);
            realm.store.tables.remove(className);
            realm.store.dynamicFields.remove(className);
            realm.store.dynamicKeys.remove(className);
        }
    }
}
