/*
 * Function of a Realm that marks one inbox message as read. It finds the row by id through
 * whereId, sets its state to READ, sets toBeRead from the removed constructor flag, and passes the
 * row to copyToRealmOrUpdate. An id with no row leaves the Realm unchanged.
 */
package app.persistence;

import app.sync.model.InboxMessage;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;
import io.realm.RealmQuery;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MarkInboxMessageReadAction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final InboxRepository repository;
    public final boolean removed;
    public final String id;

    @Override
    public Unit invoke(Realm o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Class clazz = InboxMessage.class;
        InboxRepository repository = this.repository;
        final class MarkReadQuery extends Lambda implements Function1 {
            MarkReadQuery() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                RealmQuery query = (RealmQuery) arg;
                Intrinsics.checkNotNullParameter(query, "it");
                InboxRepository.whereId(repository, query, id);
                return query;
            }
        }
        InboxMessage exist = (InboxMessage) repository.findFirstIn(realm, clazz, new MarkReadQuery());
        if (exist != null) {
            // toBeRead takes the removed flag. A value of true leaves a pending read, which
            // PendingInboxQuery selects and saveMessages carries over on the next sync.
            exist.setToBeRead(removed);
            exist.setState(InboxMessageState.READ);
            realm.copyToRealmOrUpdate(exist);
        }
        return Unit.INSTANCE;
    }

    public MarkInboxMessageReadAction(InboxRepository inboxRepository, boolean removed, String id) {
        // Arity one matches the single Realm argument of invoke, and the three fields are fixed
        // for the life of the instance.
        super(1);
        this.repository = inboxRepository;
        this.removed = removed;
        this.id = id;
    }

}
