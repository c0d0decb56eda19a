/*
 * Function of a Realm that clears a dashboard record's payload by setting it to an empty JSON
 * object. The payload is the JSON that saveSelectedNodes fills with per-entity node state. The
 * record is found by id via filterById, and an id with no record changes nothing.
 */
package app.persistence;

import app.sync.model.DashboardRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ResetDashboardCacheAction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final DashboardRepository repository;
    public final long id;

    @Override
    public Unit invoke(Realm o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Class clazz = DashboardRecord.class;
        DashboardRepository repository = this.repository;
        final class ResetCacheQuery extends Lambda implements Function1 {
            ResetCacheQuery() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                RealmQuery query = (RealmQuery) arg;
                Intrinsics.checkNotNullParameter(query, "it");
                DashboardRepository.filterById(repository, query, id);
                return query;
            }
        }
        DashboardRecord exist = (DashboardRecord) repository.findFirstIn(realm, clazz, new ResetCacheQuery());
        if (exist != null) {
            // An empty JSON object rather than an empty string, so the field still holds a JSON
            // object with no per-entity entries.
            exist.setPayload("{}");
        }
        return Unit.INSTANCE;
    }

    public ResetDashboardCacheAction(DashboardRepository dashboardRepository, long id) {
        // super(1) declares arity one for the single Realm argument, and the repository and id are
        // fixed at construction.
        super(1);
        this.repository = dashboardRepository;
        this.id = id;
    }
}
