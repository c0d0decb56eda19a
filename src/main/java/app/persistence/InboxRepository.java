/*
 * Stores inbox messages received from the server in the "core" Realm and counts the ones not
 * removed. saveMessages converts each model to an InboxMessage and carries over local pending
 * flags from any stored row with the same id. It can clear the table first, then writes all
 * entities in one insertOrUpdate and returns detached copies sorted newest first. Lookups by id go
 * through whereId, which the query classes in this package also use.
 */
package app.persistence;

import app.realm.config.BaseRealmRepository;
import app.realm.config.RealmConfigRegistry;
import app.sync.model.InboxMessage;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.brabelia.horizonapp.generated.sync.InboxMessageModel;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;
import io.realm.RealmQuery;
import io.realm.Realm;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.comparisons.ComparisonsKt;

public final class InboxRepository extends BaseRealmRepository {
    /**
     * temp is filled inside the transaction body and sorted after executeTransaction returns. With
     * clear true, stored messages that are absent from messages are gone afterwards; with clear
     * false, saving ids a and b leaves a stored message c untouched.
     */
    public final List<InboxMessage> saveMessages(final List<? extends InboxMessageModel> messages, boolean clear) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        ArrayList temp = new ArrayList();
        final class SaveMessagesTransaction extends Lambda implements Function1 {
            SaveMessagesTransaction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Realm it = (Realm) o;
                Intrinsics.checkNotNullParameter(it, "realm");
                ArrayList items = new ArrayList();
                for (InboxMessageModel m : messages) {
                    Intrinsics.checkNotNullParameter(m, "model");
                    final InboxMessage entity = new InboxMessage();

                    // A null id or message makes the check throw, which stops the body before the
                    // delete or the insert below runs.
                    String id = m.getId();
                    Intrinsics.checkNotNullParameter(id, "<set-?>");
                    entity.setId(id);
                    String message = m.getMessage();
                    Intrinsics.checkNotNullParameter(message, "<set-?>");
                    entity.setMessage(message);

                    entity.setState(m.getState());
                    entity.setToBeRead(false);
                    entity.setToBeRemoved(false);
                    entity.setRemoved(false);
                    // A created string that ISO_DATE_TIME cannot parse throws here and stops the
                    // whole batch.
                    ZonedDateTime created = ZonedDateTime.parse(m.getCreated(), DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.systemDefault()));
                    Intrinsics.checkNotNullParameter(created, "value");
                    // The value is stored as a java.util.Date, so only the instant is kept and the
                    // zone is dropped.
                    entity.setCreated(Date.from(created.toInstant()));
                    entity.setValid(m.isValid());
                    // The local query class captures entity, so each pass of the loop matches the
                    // id of the entity being built.
                    final class savedObject extends Lambda implements Function1 {
                        savedObject() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object arg) {
                            RealmQuery query = (RealmQuery) arg;
                            Intrinsics.checkNotNullParameter(query, "it");
                            whereId(InboxRepository.this, query, entity.getId());
                            return query;
                        }
                    }

                    Class clazz = InboxMessage.class;
                    InboxRepository inboxRepository = InboxRepository.this;
                    Objects.requireNonNull(inboxRepository);
                    // Finds the row already stored under the same id, so that flags set locally
                    // since the last sync are kept.
                    InboxMessage savedObject = (InboxMessage) inboxRepository.findFirstIn(it, clazz, new savedObject());
                    if (savedObject != null) {
                        // A pending read carries over only when the incoming state is not READ.
                        // Example: if the stored toBeRead is true and the incoming state is
                        // anything but READ, toBeRead becomes true and the state is then forced to
                        // READ. If the incoming state is READ, toBeRead becomes false.
                        entity.setToBeRead(entity.getState() != InboxMessageState.READ && savedObject.isToBeRead());
                        if (savedObject.isToBeRead()) {
                            entity.setState(InboxMessageState.READ);
                        }
                        // A pending removal is kept, and it also hides the message by setting
                        // removed.
                        entity.setToBeRemoved(savedObject.isToBeRemoved());
                        if (savedObject.isToBeRemoved()) {
                            entity.setRemoved(true);
                        }
                    }
                    items.add((InboxMessage) entity);
                }
                // The delete comes after every lookup above, so the pending read and removal flags
                // have already been copied into the new entities before the stored rows are
                // erased.
                if (clear) {
                    // remove every stored message
                    it.delete(InboxMessage.class);
                }
                // write all entities in one go
                if (!items.isEmpty()) {
                    it.insertOrUpdate(items);
                }
                Iterator it2 = items.iterator();
                while (it2.hasNext()) {
                    InboxMessage newEntity = (InboxMessage) it2.next();
                    Objects.requireNonNull(newEntity);
                    // Entities built in this method are plain objects, so the copy only happens
                    // for a managed proxy; in both cases the returned list holds objects not tied
                    // to the Realm.
                    if (newEntity instanceof io.realm.internal.RealmObjectProxy) {
                        newEntity = (InboxMessage) it.copyFromRealm(newEntity);
                        Intrinsics.checkNotNullExpressionValue(newEntity, "realm.copyFromRealm(newEntity)");
                    }
                    temp.add(newEntity);
                }
                return Unit.INSTANCE;
            }
        }
        executeTransaction(new SaveMessagesTransaction());
        // Sorts newest first: the comparator passes t2 before t, which reverses the natural order
        // of toZonedDateTime. Lists of zero or one element are returned unsorted.
        if (temp.size() > 1) {
            Comparator<InboxMessage> comparator = new Comparator<InboxMessage>() {
                @Override
                public final int compare(InboxMessage t, InboxMessage t2) {
                    return ComparisonsKt.compareValues(t2.toZonedDateTime(), t.toZonedDateTime());
                }
            };
            if (temp.size() > 1) {
                Collections.sort(temp, comparator);
            }
        }
        return temp;
    }

    /**
     * Counts stored messages whose removed flag is false. The finally block closes the instance
     * opened by getRealm on every path, including when count throws.
     */
    public final int countActive() {
        Intrinsics.checkNotNullParameter(InboxMessage.class, "type");
        Realm realm = getRealm();
        try {
            RealmQuery base = realm.where(InboxMessage.class);
            Intrinsics.checkNotNullParameter(base, "it");
            base.equalTo("removed", Boolean.FALSE);
            Intrinsics.checkNotNullExpressionValue(base, "query");
            // count returns a long, and the cast to int is only exact below 2^31 rows.
            return (int) base.count();
        } finally {
            realm.close();
        }
    }

    @Override
    public Realm getRealm() {
        // Uses the same "core" configuration key as DashboardRepository.
        Realm realm = Realm.getInstance(RealmConfigRegistry.getConfig("core"));
        Intrinsics.checkNotNullExpressionValue(realm, "getInstance(DbContext.getConfig(DbConfigId.CORE))");
        return realm;
    }

    /**
     * Adds an equality condition on the string id and returns the same query for chaining. The
     * repository is only checked for null.
     */
    public static final RealmQuery whereId(InboxRepository repository, RealmQuery query, String id) {
        Objects.requireNonNull(repository);
        query.equalTo("id", id);
        return query;
    }
}
