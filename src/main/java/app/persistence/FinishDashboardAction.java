package app.persistence;

import app.sync.model.DashboardRecord;
import bh.l_2;
import app.collections.i_2;
import io.realm.RealmQuery;
import io.realm.n_2;
import q8.b_2;
import rg.f_2;

/**
 * Transaction body that looks up one dashboard by id and calls p0 on it when found.
 */
public final class FinishDashboardAction extends i_2 implements l_2 {
    public final DashboardRepository repository;
    public final long id;

    @Override
    public Object invoke(Object o) {
        n_2 realm = (n_2) o;
        b_2.e(realm, "realm");
        Class clazz = DashboardRecord.class;
        DashboardRepository repository = this.repository;
        // The filter is a local class so it captures this action's id.
        final class FinishQuery extends i_2 implements l_2 {
            FinishQuery() {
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
        DashboardRecord exist = (DashboardRecord) repository.findFirstIn(realm, clazz, new FinishQuery());
        // A missing record is skipped; nothing is created.
        if (exist != null) {
            exist.p0();
        }
        return f_2.a;
    }

    public FinishDashboardAction(DashboardRepository dashboardRepository, long id) {
        super(1);
        this.repository = dashboardRepository;
        this.id = id;
    }
}
