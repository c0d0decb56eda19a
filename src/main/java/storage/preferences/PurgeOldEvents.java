package storage.preferences;

import bh.l_2;

import io.realm.Realm;

import j$.time.ZonedDateTime;

import app.model.EventLogEntry;

public final class PurgeOldEvents extends ch.i_2 implements l_2 {
    public final EventLogStore store;

    public PurgeOldEvents(EventLogStore eventLogStore) {
        super(1);
        this.store = eventLogStore;
    }

    // Deletes all non-error events older than 30 days
    @Override
    public final Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        // The cut-off is taken from the clock when the transaction runs, so events from the last
        // 30 days are not matched.
        this.store.buildQuery(realm, EventLogEntry.class, new ExpiredEventsQuery(ZonedDateTime.now().minusDays(30L))).d().c();
        return rg.f_2.a;
    }
}
