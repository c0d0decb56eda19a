package storage.preferences;

import bh.l_2;

import io.realm.RealmQuery;

/**
 * Holds no state, so one shared instance serves every caller. It applies "created" to the query
 * and returns it.
 */
public final class SortByCreatedQuery extends ch.i_2 implements l_2 {
    public static final SortByCreatedQuery INSTANCE = new SortByCreatedQuery();

    public SortByCreatedQuery() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        realmQuery.a.b();
        realmQuery.f("created", 1);
        return realmQuery;
    }
}
