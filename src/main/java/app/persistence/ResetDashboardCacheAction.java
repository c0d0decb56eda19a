package app.persistence;

import app.sync.model.DashboardRecord;
import bh.l_2;
import app.collections.i_2;
import io.realm.RealmQuery;
import io.realm.n_2;
import q8.b_2;
import rg.f_2;

/**
 * Transaction body that resets one dashboard's stored payload, matched by id. It never creates a
 * record.
 */
public final class ResetDashboardCacheAction extends i_2 implements l_2 {
    public final DashboardRepository repository;
    public final long id;

    @Override
    public Object invoke(Object o) {
        n_2 realm = (n_2) o;
        b_2.e(realm, "realm");
        Class clazz = DashboardRecord.class;
        DashboardRepository repository = this.repository;
        final class ResetCacheQuery extends i_2 implements l_2 {
            ResetCacheQuery() {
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
        DashboardRecord exist = (DashboardRecord) repository.findFirstIn(realm, clazz, new ResetCacheQuery());
        // An id with no stored record is a no-op.
        if (exist != null) {
            // Writes an empty JSON object rather than blanking the field, so the payload stays
            // valid JSON.
            exist.setPayload("{}");
        }
        return f_2.a;
    }

    public ResetDashboardCacheAction(DashboardRepository dashboardRepository, long id) {
        super(1);
        this.repository = dashboardRepository;
        this.id = id;
    }
}
