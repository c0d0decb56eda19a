package app.persistence;

import app.realm.config.BaseRealmRepository;
import app.realm.config.RealmConfigRegistry;
import app.sync.model.InboxMessage;
import bh.l_2;
import app.collections.i_2;
import com.brabelia.horizonapp.generated.sync.InboxMessageModel;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;
import io.realm.RealmQuery;
import io.realm.internal.Table;
import io.realm.n_2;
import j$.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import q8.b_2;
import rg.f_2;
import util.SdkUtils;
import util.ViewUtilsKt;

/**
 * Repository for inbox messages kept under the "core" realm config.
 */
public final class InboxRepository extends BaseRealmRepository {
    /**
     * Builds entities from server models and carries pending local flags over from stored rows. It
     * can clear the table, writes everything in one transaction and returns the list sorted.
     */
    public final List<InboxMessage> saveMessages(final List<? extends InboxMessageModel> messages, boolean clear) {
        b_2.e(messages, "messages");
        ArrayList temp = new ArrayList();
        final class SaveMessagesTransaction extends i_2 implements l_2 {
            SaveMessagesTransaction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                n_2 it = (n_2) o;
                b_2.e(it, "realm");
                ArrayList items = new ArrayList();
                for (InboxMessageModel m : messages) {
                    b_2.e(m, "model");
                    final InboxMessage entity = new InboxMessage();

                    String id = m.getId();
                    b_2.e(id, "<set-?>");
                    entity.realmSet$id(id);
                    String message = m.getMessage();
                    b_2.e(message, "<set-?>");
                    entity.setMessage(message);

                    entity.setState(m.getState());
                    // Defaults for a fresh message. They are overwritten below when a stored copy
                    // exists.
                    entity.setToBeRead(false);
                    entity.setToBeRemoved(false);
                    entity.setRemoved(false);
                    ZonedDateTime created = SdkUtils.fromValue(m.getCreated()).toZonedDateTime();
                    b_2.e(created, "value");
                    entity.setCreated(SdkUtils.fromZonedDateTime(created).toStorageValue());
                    entity.setValid(m.isValid());
                    final class savedObject extends i_2 implements l_2 {
                        savedObject() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object arg) {
                            RealmQuery query = (RealmQuery) arg;
                            b_2.e(query, "it");
                            whereId(InboxRepository.this, query, entity.realmGet$id());
                            return query;
                        }
                    }

                    Class clazz = InboxMessage.class;
                    InboxRepository inboxRepository = InboxRepository.this;
                    Objects.requireNonNull(inboxRepository);
                    InboxMessage savedObject = (InboxMessage) inboxRepository.findFirstIn(it, clazz, new savedObject());
                    // Pending local changes survive a refresh. For example, stored toBeRead true
                    // with a server state other than READ gives toBeRead true and state READ.
                    if (savedObject != null) {
                        // This reads the server state before the next lines overwrite it.
                        // Reordering would always yield false.
                        entity.setToBeRead(entity.getState() != InboxMessageState.READ && savedObject.isToBeRead());
                        if (savedObject.isToBeRead()) {
                            entity.setState(InboxMessageState.READ);
                        }
                        entity.setToBeRemoved(savedObject.isToBeRemoved());
                        if (savedObject.isToBeRemoved()) {
                            entity.setRemoved(true);
                        }
                    }
                    items.add((InboxMessage) entity);
                }
                // Stored rows are looked up above before this clear, so their pending flags are
                // captured before deletion.
                if (clear) {
                    // remove every stored message
                    it.b();
                    Table table = it.x.h(InboxMessage.class);
                    table.a();
                    table.nativeClear(table.o);
                }
                if (!it.u()) {
                    throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
                }
                // write all entities in one go
                if (!items.isEmpty()) {
                    // An empty list skips the write but still clears when clear is set.
                    it.q.j.m(it, items);
                }
                Iterator it2 = items.iterator();
                while (it2.hasNext()) {
                    InboxMessage newEntity = (InboxMessage) it2.next();
                    Objects.requireNonNull(newEntity);
                    if (newEntity instanceof io.realm.internal.c_2) {
                        newEntity = (InboxMessage) it.D(newEntity);
                        b_2.d(newEntity, "realm.copyFromRealm(newEntity)");
                    }
                    temp.add(newEntity);
                }
                return f_2.a;
            }
        }
        executeTransaction(new SaveMessagesTransaction());
        // Lists of 0 or 1 items are returned unsorted.
        if (temp.size() > 1) {
            Comparator<InboxMessage> comparator = new Comparator<InboxMessage>() {
                @Override
                public final int compare(InboxMessage t, InboxMessage t2) {
                    // t2 is passed before t, reversing the order compareValues gives.
                    return ViewUtilsKt.compareValues(t2.toZonedDateTime(), t.toZonedDateTime());
                }
            };
            if (temp.size() > 1) {
                Collections.sort(temp, comparator);
            }
        }
        return temp;
    }

    /**
     * Counts messages whose removed flag is false. The long count is cast to int.
     */
    public final int countActive() {
        b_2.e(InboxMessage.class, "type");
        n_2 realm = getRealm();
        realm.b();
        RealmQuery base = new RealmQuery(realm, InboxMessage.class);
        b_2.e(base, "it");
        base.b("removed", Boolean.FALSE);
        b_2.d(base, "query");
        base.a.b();
        base.a.a();
        base.a.b();
        return (int) base.a(base.b, false).p.c();
    }

    @Override
    public n_2 getRealm() {
        n_2 realm = n_2.G(RealmConfigRegistry.getConfig("core"));
        b_2.d(realm, "getInstance(DbContext.getConfig(DbConfigId.CORE))");
        return realm;
    }

    /**
     * Equality condition on the string "id". The repository is only checked for null.
     */
    public static final RealmQuery whereId(InboxRepository repository, RealmQuery query, String id) {
        Objects.requireNonNull(repository);
        query.c("id", id);
        return query;
    }
}
