package app.persistence;

import app.sync.model.DashboardRecord;
import bh.l_2;
import app.collections.i_2;
import app.collections.u_2;
import com.brabelia.horizonapp.generated.sync.DashboardResBody;
import io.realm.RealmQuery;
import io.realm.n_2;
import q8.b_2;
import rg.f_2;

/**
 * Transaction body that compares the stored dashboard with a server response and leaves the
 * outcome in result.o.
 */
public final class SyncDashboardAction extends i_2 implements l_2 {
    public final DashboardRepository repository;
    public final DashboardResBody body;
    public final u_2<DashboardRecord> result;

    @Override
    public Object invoke(Object o) {
        n_2 realm = (n_2) o;
        b_2.e(realm, "realm");
        Class clazz = DashboardRecord.class;
        DashboardRepository repository = this.repository;
        final class SyncQuery extends i_2 implements l_2 {
            SyncQuery() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                RealmQuery query = (RealmQuery) arg;
                b_2.e(query, "it");
                DashboardRepository.filterById(repository, query, body.getId());
                return query;
            }
        }
        DashboardRecord exist = (DashboardRecord) repository.findFirstIn(realm, clazz, new SyncQuery());
        // The stored copy is used only when the record exists, sortOrder equals the body's number,
        // and label equals serverVersion. Any mismatch or a missing record takes the else branch.
        if (exist != null && exist.getSortOrder() == this.body.getNumber() && b_2.a(exist.getLabel(), this.body.getServerVersion())) {
            // result.o is replaced with a copy of the stored record.
            DashboardRecord copied = (DashboardRecord) realm.D(exist);
            b_2.d(copied, "realm.copyFromRealm(exist)");
            this.result.o = copied;
        } else {
            // Whatever result.o held before this action ran is what gets passed on here.
            realm.L(this.result.o);
        }
        return f_2.a;
    }

    public SyncDashboardAction(DashboardRepository dashboardRepository, DashboardResBody dashboardResBody, u_2<DashboardRecord> objectRef) {
        super(1);
        this.repository = dashboardRepository;
        this.body = dashboardResBody;
        this.result = objectRef;
    }
}
