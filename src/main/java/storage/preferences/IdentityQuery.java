/*
 * A shared query function that hands back the given EventLogEntry query unchanged, so passing it
 * adds no filter or sort, and every record the query already covers is matched.
 */
package storage.preferences;

import kotlin.jvm.functions.Function1;

import app.model.EventLogEntry;

import io.realm.RealmQuery;

public final class IdentityQuery extends kotlin.jvm.internal.Lambda<RealmQuery<EventLogEntry>> implements Function1<RealmQuery<EventLogEntry>, RealmQuery<EventLogEntry>> {
    public static final IdentityQuery INSTANCE = new IdentityQuery();

    public IdentityQuery() {
        super(1);
    }

    @Override
    public final RealmQuery<EventLogEntry> invoke(RealmQuery<EventLogEntry> obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        return realmQuery;
    }
}
