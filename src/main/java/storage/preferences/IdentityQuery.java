package storage.preferences;

import kotlin.jvm.functions.Function1;

import io.realm.RealmQuery;

/**
 * Returns the query unchanged, for callers that need a filter but want every row.
 */
public final class IdentityQuery extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final IdentityQuery INSTANCE = new IdentityQuery();

    public IdentityQuery() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        return realmQuery;
    }
}
