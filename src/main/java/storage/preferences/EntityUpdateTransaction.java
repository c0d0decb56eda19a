package storage.preferences;

import bh.l_2;

import entities.RealmDashboard;

import io.realm.Realm;

import java.util.List;

import app.model.EventLogEntry;

/**
 * For each listed entry, looks up the stored copy by id and deletes it. Entries with no stored
 * match are skipped.
 */
public final class EntityUpdateTransaction extends ch.i_2 implements l_2 {
    public final List<EventLogEntry> entities;
    public final EventLogStore store;

    public EntityUpdateTransaction(List<? extends EventLogEntry> list, EventLogStore eventLogStore) {
        super(1);
        this.entities = (List<EventLogEntry>) list;
        this.store = eventLogStore;
    }

    @Override
    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        for (EventLogEntry eventLogEntry : this.entities) {
            RealmDashboard findFirst = (EventLogEntry) this.store.findFirstInRealm(realm, EventLogEntry.class, new EntityIdQuery(eventLogEntry));
            if (findFirst != null) {
                findFirst.delete();
            }
        }
        return rg.f_2.a;
    }
}
