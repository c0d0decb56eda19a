/*
 * Routes Realm's schema, instantiation, copy and insert requests for three model classes to a
 * helper class for each: WidgetDataEntity to x_2, InboxMessageEntity to w_2, DashboardEntity to
 * v_2. Every method tests the given class or name against these three in turn and throws the
 * missing-proxy exception for anything else. A new model therefore needs a branch in each method
 * and an entry in MODEL_CLASSES. Objects that are RealmObjectProxy instances are mapped back to
 * their model class through getSuperclass().
 */
package io.realm;

import entities.DashboardEntity;
import entities.InboxMessageEntity;
import entities.WidgetDataEntity;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

@RealmModule
public class CoreModuleMediator extends RealmProxyMediator {
    /**
     * Built once in the static block and wrapped unmodifiable, so getModelClasses returns the same
     * set on every call.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        HashSet modelClasses = new HashSet<>(3);
        modelClasses.add(WidgetDataEntity.class);
        modelClasses.add(InboxMessageEntity.class);
        modelClasses.add(DashboardEntity.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> modelClass, OsSchemaInfo osSchemaInfo) {
        Objects.requireNonNull(modelClass, "A class extending RealmObject must be provided");
        // reading the schema info initializes the proxy class
        if (modelClass.equals(WidgetDataEntity.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = x_2.e;
            return new x_2.a_2(osSchemaInfo);
        } else if (modelClass.equals(InboxMessageEntity.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = w_2.k;
            return new w_2.a_2(osSchemaInfo);
        } else if (modelClass.equals(DashboardEntity.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = v_2.r;
            return new v_2.a_2(osSchemaInfo);
        } else {
            // Any class other than the three registered models ends here.
            throw RealmProxyMediator.getMissingProxyClassException(modelClass);
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call; its keys match MODEL_CLASSES.
        HashMap modelSchemaInfoMap = new HashMap<>(3);
        modelSchemaInfoMap.put(WidgetDataEntity.class, x_2.e);
        modelSchemaInfoMap.put(InboxMessageEntity.class, w_2.k);
        modelSchemaInfoMap.put(DashboardEntity.class, v_2.r);
        return modelSchemaInfoMap;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // These names are the exact strings getClazzImpl accepts, so the two methods invert each
        // other.
        if (clazz.equals(WidgetDataEntity.class)) {
            return "WidgetDataEntity";
        } else if (clazz.equals(InboxMessageEntity.class)) {
            return "InboxMessageEntity";
        } else if (clazz.equals(DashboardEntity.class)) {
            return "DashboardEntity";
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> modelClass, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is filled before the proxy is constructed and cleared in finally, so it
        // holds these values only during this call, including when the class check throws.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();

        E instance;
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The null check sits inside the try, so a null class still gets the context cleared.
            Objects.requireNonNull(modelClass, "A class extending RealmObject must be provided");
            Object proxy;
            if (modelClass.equals(WidgetDataEntity.class)) {
                proxy = new x_2();
            } else if (modelClass.equals(InboxMessageEntity.class)) {
                proxy = new w_2();
            } else {
                if (!modelClass.equals(DashboardEntity.class)) {
                    throw RealmProxyMediator.getMissingProxyClassException(modelClass);
                }

                proxy = new v_2();
            }

            instance = modelClass.cast(proxy);
        } finally {
            objectContext.clear();
        }

        return instance;
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E object, int depth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike insert, there is no RealmObjectProxy check: the model class is always taken as
        // the superclass, so the object is expected to be a proxy subclass.
        Class realmClass = object.getClass().getSuperclass();
        RealmObject copy;
        if (realmClass.equals(WidgetDataEntity.class)) {
            // Copying starts at depth 0 and goes no deeper than depth; cache is handed on so
            // objects reached more than once share one copy.
            copy = x_2.s0((WidgetDataEntity) object, 0, depth, cache);
        } else if (realmClass.equals(InboxMessageEntity.class)) {
            copy = w_2.v0((InboxMessageEntity) object, 0, depth, cache);
        } else {
            if (!realmClass.equals(DashboardEntity.class)) {
                throw RealmProxyMediator.getMissingProxyClassException(realmClass);
            }

            copy = v_2.t0((DashboardEntity) object, 0, depth, cache);
        }

        return (E) realmClass.cast(copy);
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The name is passed to checkClassName before it is matched.
        RealmProxyMediator.checkClassName(className);
        if (className.equals("WidgetDataEntity")) {
            return WidgetDataEntity.class;
        } else if (className.equals("InboxMessageEntity")) {
            return InboxMessageEntity.class;
        } else if (className.equals("DashboardEntity")) {
            return DashboardEntity.class;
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
        // A proxy's own class is generated, so its superclass names the model; a plain object
        // already is the model class.
        if (object instanceof RealmObjectProxy) {
            realmClass = object.getClass().getSuperclass();
        } else {
            realmClass = object.getClass();
        }

        if (realmClass.equals(WidgetDataEntity.class)) {
            return x_2.t0(realm, (WidgetDataEntity) object, cache);
        } else if (realmClass.equals(InboxMessageEntity.class)) {
            return w_2.w0(realm, (InboxMessageEntity) object, cache);
        } else if (realmClass.equals(DashboardEntity.class)) {
            return v_2.u0(realm, (DashboardEntity) object, cache);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(realmClass);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One cache sized to the collection is shared by every helper call in this insert.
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

            // The first element's class picks both the single-object insert and the batch helper
            // that receives the rest of the iterator, so the whole collection is handled as that
            // one model class.
            if (clazz.equals(WidgetDataEntity.class)) {
                x_2.t0(realm, (WidgetDataEntity) object, cache);
            } else if (clazz.equals(InboxMessageEntity.class)) {
                w_2.w0(realm, (InboxMessageEntity) object, cache);
            } else {
                if (!clazz.equals(DashboardEntity.class)) {
                    throw RealmProxyMediator.getMissingProxyClassException(clazz);
                }

                v_2.u0(realm, (DashboardEntity) object, cache);
            }

            // The batch helper is called only when elements remain after the first.
            if (iterator.hasNext()) {
                if (clazz.equals(WidgetDataEntity.class)) {
                    x_2.u0(realm, iterator, cache);
                } else if (clazz.equals(InboxMessageEntity.class)) {
                    w_2.x0(realm, iterator, cache);
                } else {
                    if (!clazz.equals(DashboardEntity.class)) {
                        throw RealmProxyMediator.getMissingProxyClassException(clazz);
                    }

                    v_2.v0(realm, iterator, cache);
                }
            }
        }
    }
}
