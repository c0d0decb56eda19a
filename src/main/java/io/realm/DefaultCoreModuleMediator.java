/*
 * Serves Realm's mediator calls for a single model class, CorePrefEntity, mostly by delegating to
 * y_2. Two methods do their work inline. createDetachedCopy builds an unmanaged CorePrefEntity
 * holding the source's key and value, reusing a copy cached per source object. The batch insert
 * looks up each object's key in the table, then creates or updates the row directly through native
 * Table calls. Every method throws the missing-proxy exception for any other class.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import prefs.CorePrefEntity;
import realmbase.CorePrefEntityProxyInterface;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

@RealmModule
public class DefaultCoreModuleMediator extends RealmProxyMediator {
    /**
     * Holds only CorePrefEntity; getModelClasses returns this same unmodifiable set each time.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        HashSet modelClasses = new HashSet<>(1);
        modelClasses.add(CorePrefEntity.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> modelClass, OsSchemaInfo osSchemaInfo) {
        Objects.requireNonNull(modelClass, "A class extending RealmObject must be provided");
        if (modelClass.equals(CorePrefEntity.class)) {
            // reading the schema info initializes the proxy class
            OsObjectSchemaInfo expectedSchemaInfo = y_2.e;
            return new y_2.a_2(osSchemaInfo);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(modelClass);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E object, int depth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is taken without a proxy check, so the object is expected to be a
        // CorePrefEntity proxy.
        Class realmClass = object.getClass().getSuperclass();
        if (realmClass.equals(CorePrefEntity.class)) {
            CorePrefEntityProxyInterface source = (CorePrefEntity) object;
            OsObjectSchemaInfo expectedSchemaInfo = y_2.e;
            CorePrefEntity copy = null;
            // With a negative depth no copy is made and realmClass.cast(null) returns null, e.g.
            // depth -1 gives null.
            if (depth >= 0) {
                RealmObjectProxy.CacheData cacheData = cache.get(source);
                // First visit: the new copy is put in the cache with minDepth 0 before its fields
                // are filled.
                if (cacheData == null) {
                    copy = new CorePrefEntity();
                    ((Map) cache).put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                    copy.setKey(source.getKey());
                    copy.setValue(source.getValue());
                } else if (cacheData.minDepth > 0) {
                    copy = (CorePrefEntity) cacheData.object;
                    cacheData.minDepth = 0;
                    Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                    copy.setKey(source.getKey());
                    copy.setValue(source.getValue());
                } else {
                    // Already copied at depth 0, so the cached copy is returned unchanged.
                    copy = (CorePrefEntity) cacheData.object;
                }
            }

            return (E) realmClass.cast(copy);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(realmClass);
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        HashMap modelSchemaInfoMap = new HashMap<>(1);
        modelSchemaInfoMap.put(CorePrefEntity.class, y_2.e);
        return modelSchemaInfoMap;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        if (clazz.equals(CorePrefEntity.class)) {
            return "CorePrefEntity";
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The first element goes through y_2.s0; the rest are written inline in the loop below,
        // all sharing one cache.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        HashMap<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection writes nothing.
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            Class clazz;
            if (object instanceof RealmObjectProxy) {
                clazz = object.getClass().getSuperclass();
            } else {
                clazz = object.getClass();
            }

            // A first element of any other class throws before anything is written.
            if (!clazz.equals(CorePrefEntity.class)) {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }

            y_2.s0(realm, (CorePrefEntity) object, cache);
            if (iterator.hasNext()) {
                if (!clazz.equals(CorePrefEntity.class)) {
                    throw RealmProxyMediator.getMissingProxyClassException(clazz);
                }

                // The table, its pointer and the column keys are fetched once before the loop, and
                // checkColumnKeys runs before columnKeys is read.
                Table table = realm.schema.getTable(CorePrefEntity.class);
                long tableNativePtr = table.o;
                RealmSchema schema = realm.schema;
                schema.checkColumnKeys();
                y_2.a_2 columnInfo = (y_2.a_2) schema.columnKeys.getColumnInfo(CorePrefEntity.class);
                long pkColumnKey = columnInfo.e;

                while (iterator.hasNext()) {
                    CorePrefEntity realmObject = (CorePrefEntity) iterator.next();
                    // An object already handled in this call is skipped, so a duplicate in the
                    // collection is written only once.
                    if (cache.containsKey(realmObject)) {
                        continue;
                    }

                    // objects already stored in this realm only need their row key cached
                    if (realmObject instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
                        RealmObjectProxy realmProxy = (RealmObjectProxy) realmObject;
                        // Only a proxy from a realm with the same canonical path has its existing
                        // row key reused; frozen proxies and proxies from other realms are written
                        // like new objects.
                        if (realmProxy.realmGet$proxyState().realm != null && realmProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                            cache.put(realmObject, realmProxy.realmGet$proxyState().row.getObjectKey());
                            continue;
                        }
                    }

                    String primaryKeyValue = realmObject.getKey();
                    long rowIndex = -1L;
                    // A null key is looked up as a null primary key value.
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                    } else {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                    }

                    // -1 means no row holds this key, so one is created with it; otherwise the
                    // found row is overwritten, e.g. key "theme" already at row 7 gets a new value
                    // there.
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                    }

                    // The row key is cached before the value is set.
                    cache.put(realmObject, rowIndex);
                    String value = realmObject.getValue();
                    long colKey = columnInfo.f;
                    // A null value is stored as null in the value column rather than skipped.
                    if (value != null) {
                        Table.nativeSetString(tableNativePtr, colKey, rowIndex, value, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, colKey, rowIndex, false);
                    }
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> modelClass, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();

        // Even when the method returns from inside the try, finally clears the context.
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            Objects.requireNonNull(modelClass, "A class extending RealmObject must be provided");
            if (modelClass.equals(CorePrefEntity.class)) {
                return modelClass.cast(new y_2());
            }

            throw RealmProxyMediator.getMissingProxyClassException(modelClass);
        } finally {
            objectContext.clear();
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        RealmProxyMediator.checkClassName(className);
        if (className.equals("CorePrefEntity")) {
            return CorePrefEntity.class;
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(className);
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class realmClass;
        if (object instanceof RealmObjectProxy) {
            realmClass = object.getClass().getSuperclass();
        } else {
            realmClass = object.getClass();
        }

        if (realmClass.equals(CorePrefEntity.class)) {
            // The cache maps each written object to its row key and is passed through to y_2.s0.
            return y_2.s0(realm, (CorePrefEntity) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(realmClass);
        }
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }
}
