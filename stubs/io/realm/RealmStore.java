// Stand-in for the io.realm library (README, "Stand-ins"): Realm's Android library loads native code
// built for Android devices only, so on the JVM the objects are kept in memory, one store per
// realm file. Only the members that the project calls are here.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;
import io.realm.annotations.RealmModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one realm file, kept in memory for the life of the process. A class's table holds
 * the model objects themselves (the managed objects), or field maps for a class that only a
 * migration created. Writes happen inside a transaction, which one thread holds at a time.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final String path;
    private final byte[] key;
    long version;
    /** Realm class name to its model class; null for a class that has no model class. */
    final Map<String, Class<?>> classes = new LinkedHashMap<>();
    final Map<String, List<Object>> tables = new LinkedHashMap<>();
    /** Fields and types of the classes with no model class, and their primary key fields. */
    final Map<String, Map<String, Class<?>>> dynamicFields = new HashMap<>();
    final Map<String, String> dynamicKeys = new HashMap<>();
    /** A configuration that names no module takes every model class. */
    private boolean anyClass;
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<String, Class<?>> savedClasses;
    private Map<String, List<Object>> savedTables;
    private Map<Object, Object> savedRows;

    private RealmStore(RealmConfiguration config) {
        this.path = config.getPath();
        this.key = config.key;
        this.version = config.schemaVersion;
    }

    /** Opens the store of the configuration's file, running its migration when the version rose. */
    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.getPath());
        if (store == null) {
            store = new RealmStore(config);
            STORES.put(store.path, store);
        } else {
            if (!Arrays.equals(store.key, config.key)) {
                throw new IllegalArgumentException("The encryption key does not match the one of " + store.path);
            }
            if (config.schemaVersion < store.version) {
                throw new IllegalArgumentException("Provided schema version " + config.schemaVersion
                        + " is less than last set version " + store.version + ".");
            }
            if (config.schemaVersion > store.version) {
                // Realm throws RealmMigrationNeededException when a migration is needed and none
                // is set; this stub throws IllegalStateException instead.
                if (config.migration == null) {
                    throw new IllegalStateException("Migration is required due to schema version change: " + store.path);
                }
                DynamicRealm realm = new DynamicRealm(config, store);
                realm.beginTransaction();
                try {
                    config.migration.migrate(realm, store.version, config.schemaVersion);
                } catch (RuntimeException e) {
                    realm.close();
                    throw e;
                }
                store.version = config.schemaVersion;
                realm.commitTransaction();
                realm.close();
            }
        }
        store.anyClass |= config.modules.isEmpty();
        for (Object module : config.modules) {
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module.getClass().getName() + " is not a RealmModule.");
            }
            store.anyClass |= annotation.allClasses();
            for (Class<?> clazz : annotation.classes()) {
                store.bind(clazz);
            }
        }
        return store;
    }

    static synchronized RealmStore owner(Object object) {
        Object row = object instanceof DynamicRealmObject ? ((DynamicRealmObject) object).row : object;
        for (RealmStore store : STORES.values()) {
            for (List<Object> rows : store.tables.values()) {
                for (Object stored : rows) {
                    if (stored == row) return store;
                }
            }
        }
        return null;
    }

    static String nameOf(Class<?> clazz) {
        RealmClass annotation = clazz.getAnnotation(RealmClass.class);
        if (annotation != null && !annotation.name().isEmpty()) return annotation.name();
        if (annotation != null && !annotation.value().isEmpty()) return annotation.value();
        return clazz.getSimpleName();
    }

    /** Adds a model class to the schema; rows that a migration wrote as field maps become objects. */
    private void bind(Class<?> clazz) {
        String name = nameOf(clazz);
        List<Object> rows = tables.computeIfAbsent(name, n -> new ArrayList<>());
        if (classes.get(name) == null) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) instanceof Map) {
                    Object object = newInstance(clazz);
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) rows.get(i)).entrySet()) {
                        Field field = field(clazz, (String) entry.getKey());
                        if (field != null) set(object, field, entry.getValue());
                    }
                    rows.set(i, object);
                }
            }
        }
        classes.put(name, clazz);
    }

    /** The table of a model class, which must be in the schema. */
    synchronized List<Object> table(Class<?> clazz) {
        String name = nameOf(clazz);
        if (classes.get(name) != clazz) {
            if (!anyClass) {
                throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
            }
            bind(clazz);
        }
        return tables.get(name);
    }

    synchronized List<Object> table(String className) {
        List<Object> rows = tables.get(className);
        if (rows == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        }
        return rows;
    }

    synchronized void remove(Object object) {
        Object row = object instanceof DynamicRealmObject ? ((DynamicRealmObject) object).row : object;
        for (List<Object> rows : tables.values()) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == row) {
                    rows.remove(i);
                    return;
                }
            }
        }
    }

    // Transactions: one thread writes at a time; cancel puts the tables and objects back.

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        synchronized (this) {
            savedClasses = new LinkedHashMap<>(classes);
            savedTables = new LinkedHashMap<>();
            savedRows = new IdentityHashMap<>();
            for (Map.Entry<String, List<Object>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (Object row : entry.getValue()) {
                    savedRows.put(row, copyOf(row));
                }
            }
        }
    }

    void commit() {
        checkInTransaction();
        savedClasses = null;
        savedTables = null;
        savedRows = null;
        writeLock.unlock();
    }

    void rollback() {
        checkInTransaction();
        synchronized (this) {
            classes.clear();
            classes.putAll(savedClasses);
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<Object, Object> entry : savedRows.entrySet()) {
                copyInto(entry.getValue(), entry.getKey());
            }
        }
        commit();
    }

    // Fields of the model classes, by their realm names.

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static String nameOf(Field field) {
        RealmField annotation = field.getAnnotation(RealmField.class);
        if (annotation != null && !annotation.name().isEmpty()) return annotation.name();
        if (annotation != null && !annotation.value().isEmpty()) return annotation.value();
        return field.getName();
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (nameOf(field).equals(name)) return field;
        }
        return null;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    /** A row's value by realm field name; a row is a model object or a field map. */
    static Object get(Object row, String name) {
        if (row instanceof Map) return ((Map<?, ?>) row).get(name);
        Field field = field(row.getClass(), name);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + name + "' not found in class '" + nameOf(row.getClass()) + "'.");
        }
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static void put(Object row, String name, Object value) {
        if (row instanceof Map) {
            ((Map<String, Object>) row).put(name, value);
            return;
        }
        Field field = field(row.getClass(), name);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + name + "' not found in class '" + nameOf(row.getClass()) + "'.");
        }
        set(row, field, value);
    }

    private static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create " + clazz.getName(), e);
        }
    }

    static void copyInto(Object from, Object to) {
        if (from instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) to;
            map.clear();
            map.putAll((Map<String, Object>) from);
            return;
        }
        for (Field field : fields(from.getClass())) {
            try {
                field.set(to, field.get(from));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static Object copyOf(Object row) {
        Object copy = row instanceof Map ? new LinkedHashMap<String, Object>() : newInstance(row.getClass());
        copyInto(row, copy);
        return copy;
    }

    // Values as queries compare them.

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return Objects.equals(a, b);
    }

    private static boolean integral(Object value) {
        return value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (integral(a) && integral(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date) return ((Date) a).compareTo((Date) b);
        return ((Comparable) a).compareTo(b);
    }
}
