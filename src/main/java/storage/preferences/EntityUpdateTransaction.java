/*
 * A transaction body that, for each given EventLogEntry, looks up the stored entry with the same
 * uuid through EntityIdQuery and deletes it from the Realm.
 */
package storage.preferences;

import kotlin.jvm.functions.Function1;

import io.realm.RealmObject;

import io.realm.Realm;

import java.util.List;

import app.model.EventLogEntry;

public final class EntityUpdateTransaction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function1<Realm, kotlin.Unit> {
    public final List<EventLogEntry> entities;
    public final EventLogStore store;

    public EntityUpdateTransaction(List<? extends EventLogEntry> list, EventLogStore eventLogStore) {
        super(1);
        this.entities = (List<EventLogEntry>) list;
        this.store = eventLogStore;
    }

    @Override
    public final kotlin.Unit invoke(Realm obj) {
        Realm realm = (Realm) obj;
        for (EventLogEntry eventLogEntry : this.entities) {
            RealmObject findFirst = (EventLogEntry) this.store.findFirstIn(realm, EventLogEntry.class, new EntityIdQuery(eventLogEntry));
            // Entries with no stored match are skipped, so an empty list, or entries that were
            // never saved, leave the Realm unchanged.
            if (findFirst != null) {
                findFirst.deleteFromRealm();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
