/*
 * A transaction body that finds EventLogEntry records through the store with ExpiredEventsQuery
 * and deletes all of the matches in one call.
 */
package storage.preferences;

import kotlin.jvm.functions.Function1;

import io.realm.Realm;

import java.time.ZonedDateTime;

import app.model.EventLogEntry;

public final class PurgeOldEvents extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function1<Realm, kotlin.Unit> {
    public final EventLogStore store;

    public PurgeOldEvents(EventLogStore eventLogStore) {
        super(1);
        this.store = eventLogStore;
    }

    // Deletes all non-error events older than 30 days
    @Override
    public final kotlin.Unit invoke(Realm obj) {
        Realm realm = (Realm) obj;
        // The cutoff is taken from the current time at each run, and because the query uses
        // lessThan, an entry created exactly at the cutoff is kept, as are ERROR entries.
        this.store.createQuery(realm, EventLogEntry.class, new ExpiredEventsQuery(ZonedDateTime.now().minusDays(30L))).findAll().deleteAllFromRealm();
        return kotlin.Unit.INSTANCE;
    }
}
