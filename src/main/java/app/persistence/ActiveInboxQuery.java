/*
 * Narrows a RealmQuery to entries whose removed field is false and orders them newest first by
 * created. The single shared INSTANCE is applied as a one-argument function that returns the same
 * query it was given.
 */
package app.persistence;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import io.realm.Sort;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveInboxQuery extends Lambda implements Function1 {
    public final static ActiveInboxQuery INSTANCE = new ActiveInboxQuery();

    @Override
    public Object invoke(Object arg) {
        RealmQuery query = (RealmQuery) arg;
        Intrinsics.checkNotNullParameter(query, "it");
        query.equalTo("removed", Boolean.FALSE);
        query.sort("created", Sort.DESCENDING);
        return query;
    }

    public ActiveInboxQuery() {
        // The 1 is the Kotlin function arity, matching the single query argument of invoke.
        super(1);
    }
}
