package app.persistence;

import bh.l_2;
import app.collections.i_2;
import io.realm.RealmQuery;
import q8.b_2;

/**
 * Stateless filter for messages not removed, ordered by "created". The shared INSTANCE can be
 * reused.
 */
public final class ActiveInboxQuery extends i_2 implements l_2 {
    public final static ActiveInboxQuery INSTANCE = new ActiveInboxQuery();

    @Override
    public Object invoke(Object arg) {
        RealmQuery query = (RealmQuery) arg;
        b_2.e(query, "it");
        query.b("removed", Boolean.FALSE);
        query.f("created", 2);
        return query;
    }

    public ActiveInboxQuery() {
        super(1);
    }
}
