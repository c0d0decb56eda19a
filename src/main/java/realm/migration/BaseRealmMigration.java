/*
 * Base for Realm schema migrations that keeps the schema version a subclass migrates to and offers
 * a helper that queries a class by name in a dynamic Realm. Every instance compares equal to any
 * RealmMigration and all instances share one hash code.
 */
package realm.migration;

import kotlin.jvm.functions.Function1;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public abstract class BaseRealmMigration implements RealmMigration {
    public final long targetVersion;

    public BaseRealmMigration(long targetVersion) {
        this.targetVersion = targetVersion;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RealmMigration;
    }

    @Override
    public int hashCode() {
        return RealmMigration.class.hashCode();
    }

    /**
     * Throws IllegalArgumentException when the schema has no class of that name. A null options
     * returns every object of the class. Otherwise options receives the base query and returns the
     * query that is run.
     */
    public final RealmResults<DynamicRealmObject> queryClass(DynamicRealm realm, String className, Function1<? super RealmQuery<DynamicRealmObject>, ? extends RealmQuery<DynamicRealmObject>> options) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        if(!realm.getSchema().contains(className))
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        RealmQuery query = realm.where(className);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "query");
        if (options != null)
            query = options.invoke((RealmQuery<DynamicRealmObject>) query);
        return query.findAll();
    }
}
