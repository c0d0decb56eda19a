/*
 * Function of a Realm that sets the title of the dashboard record whose id matches, using
 * filterById through the repository's findFirstIn on the Realm passed in. An id with no record
 * changes nothing, and value is checked for null only when a record is found.
 */
package app.persistence;

import app.sync.model.DashboardRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class UpdateDashboardStringAction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final DashboardRepository repository;
    public final long id;
    public final String value;

    @Override
    public Unit invoke(Realm o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Class clazz = DashboardRecord.class;
        DashboardRepository repository = this.repository;
        final class UpdateStringQuery extends Lambda implements Function1 {
            UpdateStringQuery() {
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
        DashboardRecord exist = (DashboardRecord) repository.findFirstIn(realm, clazz, new UpdateStringQuery());
        if (exist != null) {
            String value = this.value;
            // A null value throws here, inside the body, and only when the record exists; for an
            // id with no record, a null value goes unnoticed.
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            exist.setTitle(value);
        }
        return Unit.INSTANCE;
    }

    public UpdateDashboardStringAction(DashboardRepository dashboardRepository, long id, String value) {
        // super(1) declares arity one for the single Realm argument, and the repository, id and
        // value are fixed at construction.
        super(1);
        this.repository = dashboardRepository;
        this.id = id;
        this.value = value;
    }
}
