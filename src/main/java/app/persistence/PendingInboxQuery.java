/*
 * Narrows an inbox query to messages with a pending local change, where toBeRead or toBeRemoved is
 * true, through the shared INSTANCE. Without the or() call, both conditions would have to hold at
 * once.
 */
package app.persistence;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.sync.model.InboxMessage;
import io.realm.RealmQuery;
import kotlin.jvm.internal.Intrinsics;

public final class PendingInboxQuery extends Lambda<RealmQuery<InboxMessage>> implements Function1<RealmQuery<InboxMessage>, RealmQuery<InboxMessage>> {
    public final static PendingInboxQuery INSTANCE = new PendingInboxQuery();

    @Override
    public RealmQuery<InboxMessage> invoke(RealmQuery<InboxMessage> arg) {
        RealmQuery query = (RealmQuery) arg;

        Intrinsics.checkNotNullParameter(query, "it");
        query.equalTo("toBeRead", Boolean.TRUE);
        // join the next condition with OR
        query.or();
        query.equalTo("toBeRemoved", Boolean.TRUE);
        return query;
    }

    public PendingInboxQuery() {
        super(1);
    }
}
