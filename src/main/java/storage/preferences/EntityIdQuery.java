package storage.preferences;

import bh.l_2;

import io.realm.RealmQuery;

import app.model.EventLogEntry;

/**
 * Query that filters on the "id" field using the given entry's uuid.
 */
public final class EntityIdQuery extends ch.i_2 implements l_2 {
    public final EventLogEntry entity;

    public EntityIdQuery(EventLogEntry eventLogEntry) {
        super(1);
        this.entity = eventLogEntry;
    }

    @Override
    public final Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        realmQuery.c("id", this.entity.getUuid());
        return realmQuery;
    }
}
