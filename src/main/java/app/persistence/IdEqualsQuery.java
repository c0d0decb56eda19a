/*
 * Function object that narrows a RealmQuery to records whose "id" field equals the captured id. It
 * returns the same query object, so the caller can keep chaining conditions onto it.
 */
package app.persistence;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmQuery;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class IdEqualsQuery extends Lambda implements Function1 {
    public final CoreRealmProvider provider;
    public final String itemId;

    public IdEqualsQuery(CoreRealmProvider coreRealmProvider, String str) {
        super(1);
        this.provider = coreRealmProvider;
        this.itemId = str;
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        CoreRealmProvider coreRealmProvider = this.provider;
        String str = this.itemId;
        // The provider is only checked here. A null provider fails with NullPointerException even
        // though the query condition never uses it.
        Objects.requireNonNull(coreRealmProvider);
        realmQuery.equalTo("id", str);
        return realmQuery;
    }
}
