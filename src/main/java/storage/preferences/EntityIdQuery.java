/*
 * A query function that restricts a RealmQuery to records whose "id" field equals the given
 * EventLogEntry's uuid, and returns the same query so it can be chained or run.
 */
package storage.preferences;

import kotlin.jvm.functions.Function1;

import io.realm.RealmQuery;

import app.model.EventLogEntry;

public final class EntityIdQuery extends kotlin.jvm.internal.Lambda implements Function1 {
    public final EventLogEntry entity;

    public EntityIdQuery(EventLogEntry eventLogEntry) {
        super(1);
        this.entity = eventLogEntry;
    }

    @Override
    public final Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        realmQuery.equalTo("id", this.entity.getUuid());
        return realmQuery;
    }
}
