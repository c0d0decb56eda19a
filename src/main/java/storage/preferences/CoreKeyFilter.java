package storage.preferences;

import bh.l_2;

import io.realm.RealmQuery;

/**
 * Applies this key to the query's "key" field and returns the same query for chaining.
 */
public final class CoreKeyFilter extends ch.i_2 implements l_2 {
    public final String key;

    public CoreKeyFilter(String str) {
        super(1);
        this.key = str;
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        realmQuery.c("key", this.key);
        return realmQuery;
    }
}
