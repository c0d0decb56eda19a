package app.persistence;

import app.sync.model.DashboardRecord;
import bh.l_2;
import app.collections.i_2;
import io.realm.RealmQuery;
import io.realm.n_2;
import j$.time.ZonedDateTime;
import q8.b_2;
import rg.f_2;
import util.SdkUtils;

/**
 * Transaction body that sets one dashboard's updatedAt to the current time, converted to the
 * storage format.
 */
public final class TouchDashboardAction extends i_2 implements l_2 {
    public final DashboardRepository repository;
    public final long id;

    @Override
    public Object invoke(Object o) {
        n_2 realm = (n_2) o;
        b_2.e(realm, "realm");
        Class clazz = DashboardRecord.class;
        DashboardRepository repository = this.repository;
        final class TouchQuery extends i_2 implements l_2 {
            TouchQuery() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                RealmQuery query = (RealmQuery) arg;
                b_2.e(query, "it");
                DashboardRepository.filterById(repository, query, id);
                return query;
            }
        }
        DashboardRecord exist = (DashboardRecord) repository.findFirstIn(realm, clazz, new TouchQuery());
        // A missing record leaves everything unchanged.
        if (exist != null) {
            // The time is taken when the transaction runs, not when the action is built. It uses
            // the system default zone.
            ZonedDateTime now = ZonedDateTime.now();
            b_2.d(now, "now()");
            b_2.e(now, "value");
            exist.setUpdatedAt(SdkUtils.fromZonedDateTime(now).toStorageValue());
        }
        return f_2.a;
    }

    public TouchDashboardAction(DashboardRepository dashboardRepository, long id) {
        super(1);
        this.repository = dashboardRepository;
        this.id = id;
    }
}
