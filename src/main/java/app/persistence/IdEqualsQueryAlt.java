/*
 * Function object used by WidgetDataSaveTransaction as its lookup condition. It adds an equality
 * test on the "id" field against the captured id to the given RealmQuery and returns that same
 * query.
 */
package app.persistence;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmQuery;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class IdEqualsQueryAlt extends Lambda implements Function1 {
    public final CoreRealmProvider provider;
    public final String itemId;

    public IdEqualsQueryAlt(CoreRealmProvider coreRealmProvider, String str) {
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
        // The provider takes part only in this null check. A null provider throws
        // NullPointerException before the condition is added.
        Objects.requireNonNull(coreRealmProvider);
        realmQuery.equalTo("id", str);
        return realmQuery;
    }
}
