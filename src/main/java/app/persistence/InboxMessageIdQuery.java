package app.persistence;

import bh.l_2;
import app.collections.i_2;
import io.realm.RealmQuery;
import q8.b_2;

/**
 * Query filter matching inbox messages whose "id" equals id. Bound to one repository and one id.
 */
public final class InboxMessageIdQuery extends i_2 implements l_2 {
    public final InboxRepository repository;
    public final String id;

    public InboxMessageIdQuery(InboxRepository inboxRepository, String id) {
        super(1);
        this.repository = inboxRepository;
        this.id = id;
    }

    @Override
    public Object invoke(Object arg) {
        RealmQuery query = (RealmQuery) arg;
        b_2.e(query, "it");
        InboxRepository.whereId(this.repository, query, id);
        return query;
    }
}
