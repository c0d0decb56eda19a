/*
 * A shared query function that orders EventLogEntry results by their "created" field, oldest
 * first, and returns the same query so that further conditions or a fetch can follow.
 */
package storage.preferences;

import kotlin.jvm.functions.Function1;

import app.model.EventLogEntry;

import io.realm.RealmQuery;
import io.realm.Sort;

public final class SortByCreatedQuery extends kotlin.jvm.internal.Lambda<RealmQuery<EventLogEntry>> implements Function1<RealmQuery<EventLogEntry>, RealmQuery<EventLogEntry>> {
    public static final SortByCreatedQuery INSTANCE = new SortByCreatedQuery();

    public SortByCreatedQuery() {
        super(1);
    }

    @Override
    public RealmQuery<EventLogEntry> invoke(RealmQuery<EventLogEntry> obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        realmQuery.sort("created", Sort.ASCENDING);
        return realmQuery;
    }
}
