package app.persistence;

import bh.l_2;
import app.collections.i_2;
import io.realm.RealmQuery;
import q8.b_2;

/**
 * Matches messages with a pending local change, meaning toBeRead or toBeRemoved is set. Either
 * flag alone qualifies.
 */
public final class PendingInboxQuery extends i_2 implements l_2 {
    public final static PendingInboxQuery INSTANCE = new PendingInboxQuery();

    @Override
    public Object invoke(Object arg) {
        RealmQuery query = (RealmQuery) arg;

        b_2.e(query, "it");
        query.b("toBeRead", Boolean.TRUE);
        // join the next condition with OR
        query.a.b();
        query.b.nativeOr(query.b.p);
        query.b.r = false;
        // This must follow the OR step above, or the two conditions would no longer be joined by
        // OR.
        query.b("toBeRemoved", Boolean.TRUE);
        return query;
    }

    public PendingInboxQuery() {
        super(1);
    }
}
