// Stand-in for the io.realm library (README, "Stand-ins"): Realm's Android library loads native code
// built for Android devices only, so on the JVM the objects are kept in memory, one store per
// realm file. Only the members that the project calls are here.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A typed view of one realm file: queries by model class, copies in and out, deletes. */
public class Realm extends BaseRealm {

    Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context, String userAgent) {
        // The userAgent is ignored here; Realm sends it on to its sync server.
        init(context);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // A new instance on every call, while Realm hands back the one cached for this thread and
        // configuration.
        return new Realm(configuration, RealmStore.open(configuration));
    }

    @Override
    public RealmSchema getSchema() {
        return new RealmSchema(this);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        store.table(clazz);
        return new RealmQuery<>(this, RealmStore.nameOf(clazz), false);
    }

    /** Stores a copy of an unmanaged object and returns the managed copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValidAndInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        List<Object> rows = store.table(object.getClass());
        if (RealmStore.owner(object) == store) return object;
        Field key = RealmStore.primaryKey(object.getClass());
        if (key != null && find(rows, key, object) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + RealmStore.get(object, RealmStore.nameOf(key)));
        }
        Object copy = RealmStore.copyOf(object);
        synchronized (store) {
            rows.add(copy);
        }
        return (E) copy;
    }

    /** Updates the stored object with the same primary key, or stores a new one. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValidAndInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = RealmStore.primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        List<Object> rows = store.table(object.getClass());
        if (RealmStore.owner(object) == store) return object;
        Object stored = find(rows, key, object);
        if (stored == null) return copyToRealm(object);
        RealmStore.copyInto(object, stored);
        return (E) stored;
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfValidAndInTransaction();
        for (RealmModel object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    /** An unmanaged copy of a managed object, usable after the realm is closed. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        if (object == null || RealmStore.owner(object) != store) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) RealmStore.copyOf(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValidAndInTransaction();
        List<Object> rows = store.table(clazz);
        synchronized (store) {
            rows.clear();
        }
    }

    private static Object find(List<Object> rows, Field key, Object object) {
        String name = RealmStore.nameOf(key);
        Object value = RealmStore.get(object, name);
        for (Object row : rows) {
            if (RealmStore.same(RealmStore.get(row, name), value)) return row;
        }
        return null;
    }
}
