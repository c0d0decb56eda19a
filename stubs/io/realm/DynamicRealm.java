// Stand-in for the io.realm library (README, "Stand-ins"): Realm's Android library loads native code
// built for Android devices only, so on the JVM the objects are kept in memory, one store per
// realm file. Only the members that the project calls are here.
package io.realm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A realm read by class name, as migrations see it. */
public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    @Override
    public RealmSchema getSchema() {
        return new RealmSchema(this);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkIfValid();
        store.table(className);
        return new RealmQuery<>(this, className, true);
    }

    /** Adds an object whose primary key field holds primaryKeyValue; other fields take defaults. */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkIfValidAndInTransaction();
        List<Object> rows = store.table(className);
        RealmObjectSchema schema = getSchema().get(className);
        String key = schema.getPrimaryKey();
        Class<?> clazz = store.classes.get(className);
        Object row;
        if (clazz != null) {
            row = RealmStore.newInstance(clazz);
        } else {
            Map<String, Object> fields = new LinkedHashMap<>();
            for (String name : schema.fieldNames()) fields.put(name, schema.defaultOf(name));
            row = fields;
        }
        for (Object stored : rows) {
            if (RealmStore.same(RealmStore.get(stored, key), primaryKeyValue)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        // Takes a value of any type, while Realm throws when it does not match the primary key
        // field's type.
        RealmStore.put(row, key, primaryKeyValue);
        synchronized (store) {
            rows.add(row);
        }
        return new DynamicRealmObject(row);
    }

    public void delete(String className) {
        checkIfValidAndInTransaction();
        List<Object> rows = store.table(className);
        synchronized (store) {
            rows.clear();
        }
    }
}
