package app.persistence;

import app.sync.model.InboxMessage;
import bh.l_2;
import app.collections.i_2;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;
import io.realm.RealmQuery;
import io.realm.n_2;
import q8.b_2;
import rg.f_2;

/**
 * Transaction body that sets one message's state to READ and its toBeRead flag from removed, then
 * passes it to realm.L.
 */
public final class MarkInboxMessageReadAction extends i_2 implements l_2 {
    public final InboxRepository repository;
    public final boolean removed;
    public final String id;

    @Override
    public Object invoke(Object o) {
        n_2 realm = (n_2) o;
        b_2.e(realm, "realm");
        Class clazz = InboxMessage.class;
        InboxRepository repository = this.repository;
        final class MarkReadQuery extends i_2 implements l_2 {
            MarkReadQuery() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                RealmQuery query = (RealmQuery) arg;
                b_2.e(query, "it");
                InboxRepository.whereId(repository, query, id);
                return query;
            }
        }
        InboxMessage exist = (InboxMessage) repository.findFirstIn(realm, clazz, new MarkReadQuery());
        // An unknown id changes nothing and skips realm.L.
        if (exist != null) {
            // toBeRead takes the removed argument, so false clears any pending read.
            exist.setToBeRead(removed);
            exist.setState(InboxMessageState.READ);
            realm.L(exist);
        }
        return f_2.a;
    }

    public MarkInboxMessageReadAction(InboxRepository inboxRepository, boolean removed, String id) {
        super(1);
        this.repository = inboxRepository;
        this.removed = removed;
        this.id = id;
    }

}
