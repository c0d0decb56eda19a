// Stand-in for the io.realm library (README, "Stand-ins"): Realm's Android library loads native code
// built for Android devices only, so on the JVM the objects are kept in memory, one store per
// realm file. Only the members that the project calls are here.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One class of a realm. A model class declares its own fields, so adding, removing or renaming a
 * field changes only the objects of a class that has no model class.
 */
public class RealmObjectSchema {

    /** Called on each object of the class by transform. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final BaseRealm realm;
    private final String className;

    RealmObjectSchema(BaseRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    private Class<?> modelClass() {
        return realm.store.classes.get(className);
    }

    private Map<String, Class<?>> dynamicFields() {
        return realm.store.dynamicFields.get(className);
    }

    public boolean hasField(String fieldName) {
        Class<?> clazz = modelClass();
        return clazz != null ? RealmStore.field(clazz, fieldName) != null : dynamicFields().containsKey(fieldName);
    }

    @SuppressWarnings("unchecked")
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        realm.checkIfValidAndInTransaction();
        if (modelClass() != null) return this;
        if (hasField(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        // Any type is taken here, while Realm throws IllegalArgumentException for a field type it
        // cannot store.
        dynamicFields().put(fieldName, fieldType);
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            realm.store.dynamicKeys.put(className, fieldName);
        }
        for (Object row : realm.store.table(className)) {
            ((Map<String, Object>) row).put(fieldName, defaultOf(fieldName));
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmObjectSchema removeField(String fieldName) {
        realm.checkIfValidAndInTransaction();
        if (modelClass() != null) return this;
        if (!hasField(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        dynamicFields().remove(fieldName);
        realm.store.dynamicKeys.remove(className, fieldName);
        for (Object row : realm.store.table(className)) {
            ((Map<String, Object>) row).remove(fieldName);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        realm.checkIfValidAndInTransaction();
        if (modelClass() != null) return this;
        if (!hasField(currentFieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + currentFieldName);
        }
        // Does not check that newFieldName is free, a check Realm makes, throwing
        // IllegalArgumentException.
        Map<String, Class<?>> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : dynamicFields().entrySet()) {
            renamed.put(entry.getKey().equals(currentFieldName) ? newFieldName : entry.getKey(), entry.getValue());
        }
        dynamicFields().clear();
        dynamicFields().putAll(renamed);
        if (realm.store.dynamicKeys.remove(className, currentFieldName)) {
            realm.store.dynamicKeys.put(className, newFieldName);
        }
        for (Object row : realm.store.table(className)) {
            Map<String, Object> fields = (Map<String, Object>) row;
            fields.put(newFieldName, fields.remove(currentFieldName));
        }
        return this;
    }

    public String getPrimaryKey() {
        Class<?> clazz = modelClass();
        String key;
        if (clazz != null) {
            Field field = RealmStore.primaryKey(clazz);
            key = field == null ? null : RealmStore.nameOf(field);
        } else {
            key = realm.store.dynamicKeys.get(className);
        }
        if (key == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        return key;
    }

    public RealmObjectSchema transform(Function function) {
        if (function != null) {
            for (Object row : new ArrayList<>(realm.store.table(className))) {
                function.apply(new DynamicRealmObject(row));
            }
        }
        return this;
    }

    Set<String> fieldNames() {
        return dynamicFields().keySet();
    }

    Object defaultOf(String fieldName) {
        Class<?> type = dynamicFields().get(fieldName);
        if (type == Boolean.TYPE) return false;
        if (type == Integer.TYPE) return 0;
        if (type == Long.TYPE) return 0L;
        // Other primitive types such as double, float, short and byte also get null here, where
        // Realm stores zero.
        return null;
    }
}
