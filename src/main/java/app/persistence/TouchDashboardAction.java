/*
 * Function of a Realm that stamps the dashboard record found by id via filterById with the current
 * time as updatedAt; an id with no record changes nothing. An instance holds only the repository
 * and id given at construction, so it can be run again, and each run stamps a fresh time.
 */
package app.persistence;

import app.sync.model.DashboardRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import io.realm.Realm;
import java.time.ZonedDateTime;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import java.util.Date;

public final class TouchDashboardAction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final DashboardRepository repository;
    public final long id;

    @Override
    public Unit invoke(Realm o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Class clazz = DashboardRecord.class;
        DashboardRepository repository = this.repository;
        final class TouchQuery extends Lambda implements Function1 {
            TouchQuery() {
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
        DashboardRecord exist = (DashboardRecord) repository.findFirstIn(realm, clazz, new TouchQuery());
        if (exist != null) {
            // now() reads the system clock in the default zone, but only the instant survives the
            // conversion to Date below, so the zone does not affect the stored value.
            ZonedDateTime now = ZonedDateTime.now();
            Intrinsics.checkNotNullExpressionValue(now, "now()");
            Intrinsics.checkNotNullParameter(now, "value");
            exist.setUpdatedAt(Date.from(now.toInstant()));
        }
        return Unit.INSTANCE;
    }

    public TouchDashboardAction(DashboardRepository dashboardRepository, long id) {
        // super(1) declares arity one for the single Realm argument of invoke.
        super(1);
        this.repository = dashboardRepository;
        this.id = id;
    }
}
