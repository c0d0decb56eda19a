package realm.migration;

import bh.l_2;

import ig.b_2;
import ig.d_2;
import ig.t_2;
import ig.y_2;

import io.realm.RealmQuery;
import io.realm.internal.Table;

import util.ScriptSourceName;

public abstract class BaseRealmMigration implements t_2 {
    public final long targetVersion;

    public BaseRealmMigration(long targetVersion) {
        this.targetVersion = targetVersion;
    }

    /**
     * Any two migrations compare equal and share one hash code, so a hash-based set keeps only one
     * of them.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof t_2;
    }

    @Override
    public int hashCode() {
        return t_2.class.hashCode();
    }

    public final y_2<d_2> queryClass(b_2 realm, String className, l_2<? super RealmQuery<d_2>, ? extends RealmQuery<d_2>> options) {
        q8.b_2.e(realm, "realm");
        realm.b();
        // Throws IllegalArgumentException for an unknown class name before any query is built.
        if(!realm.s.hasTable(Table.h(className)))
            throw new IllegalArgumentException(ScriptSourceName.concat("Class does not exist in the Realm and cannot be queried: ", className));
        RealmQuery query = new RealmQuery( realm, className);
        q8.b_2.d(query, "query");
        return query.d();
    }
}
