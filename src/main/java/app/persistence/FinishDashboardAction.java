/*
 * Function of a Realm that deletes the dashboard record whose id matches the stored id. It finds
 * the record through the repository's findFirstIn and filterById. If no record matches, it does
 * nothing. Each instance is bound to one repository and id at construction.
 */
package app.persistence;

import app.sync.model.DashboardRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FinishDashboardAction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final DashboardRepository repository;
    public final long id;

    @Override
    public Unit invoke(Realm o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Class clazz = DashboardRecord.class;
        DashboardRepository repository = this.repository;
        final class FinishQuery extends Lambda implements Function1 {
            FinishQuery() {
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
        DashboardRecord exist = (DashboardRecord) repository.findFirstIn(realm, clazz, new FinishQuery());
        if (exist != null) {
            // deleteFromRealm removes the managed row, so exist must not be read after this call.
            exist.deleteFromRealm();
        }
        return Unit.INSTANCE;
    }

    public FinishDashboardAction(DashboardRepository dashboardRepository, long id) {
        // super(1) declares arity one, matching the single Realm argument of invoke.
        super(1);
        this.repository = dashboardRepository;
        this.id = id;
    }
}
