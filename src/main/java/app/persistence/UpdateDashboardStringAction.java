package app.persistence;

import app.sync.model.DashboardRecord;
import bh.l_2;
import app.collections.i_2;
import io.realm.RealmQuery;
import io.realm.n_2;
import q8.b_2;
import rg.f_2;

/**
 * Transaction body that writes value into the title of one dashboard matched by id.
 */
public final class UpdateDashboardStringAction extends i_2 implements l_2 {
    public final DashboardRepository repository;
    public final long id;
    public final String value;

    @Override
    public Object invoke(Object o) {
        n_2 realm = (n_2) o;
        b_2.e(realm, "realm");
        Class clazz = DashboardRecord.class;
        DashboardRepository repository = this.repository;
        final class UpdateStringQuery extends i_2 implements l_2 {
            UpdateStringQuery() {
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
        DashboardRecord exist = (DashboardRecord) repository.findFirstIn(realm, clazz, new UpdateStringQuery());
        // When no record matches, value is never used and nothing is written.
        if (exist != null) {
            String value = this.value;
            b_2.e(value, "<set-?>");
            exist.setTitle(value);
        }
        return f_2.a;
    }

    public UpdateDashboardStringAction(DashboardRepository dashboardRepository, long id, String value) {
        super(1);
        this.repository = dashboardRepository;
        this.id = id;
        this.value = value;
    }
}
