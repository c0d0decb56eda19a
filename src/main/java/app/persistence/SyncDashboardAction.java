package app.persistence;

import app.sync.model.DashboardRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import com.brabelia.horizonapp.generated.sync.DashboardResBody;
import io.realm.RealmQuery;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Transaction body that compares the stored dashboard with a server response and leaves the
 * outcome in result.element.
 */
public final class SyncDashboardAction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final DashboardRepository repository;
    public final DashboardResBody body;
    public final Ref.ObjectRef<DashboardRecord> result;

    @Override
    public Unit invoke(Realm o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        Class clazz = DashboardRecord.class;
        DashboardRepository repository = this.repository;
        final class SyncQuery extends Lambda implements Function1 {
            SyncQuery() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                RealmQuery query = (RealmQuery) arg;
                Intrinsics.checkNotNullParameter(query, "it");
                DashboardRepository.filterById(repository, query, body.getId());
                return query;
            }
        }
        DashboardRecord exist = (DashboardRecord) repository.findFirstIn(realm, clazz, new SyncQuery());
        // The stored copy is used only when the record exists, sortOrder equals the body's number,
        // and serverVersion equals the body's. Any mismatch or a missing record takes the else branch.
        if (exist != null && exist.getSortOrder() == this.body.getNumber() && Intrinsics.areEqual(exist.getServerVersion(), this.body.getServerVersion())) {
            // result.element is replaced with a copy of the stored record.
            DashboardRecord copied = (DashboardRecord) realm.copyFromRealm(exist);
            Intrinsics.checkNotNullExpressionValue(copied, "realm.copyFromRealm(exist)");
            this.result.element = copied;
        } else {
            // Whatever result.element held before this action ran is what gets passed on here.
            realm.copyToRealmOrUpdate(this.result.element);
        }
        return Unit.INSTANCE;
    }

    public SyncDashboardAction(DashboardRepository dashboardRepository, DashboardResBody dashboardResBody, Ref.ObjectRef<DashboardRecord> objectRef) {
        super(1);
        this.repository = dashboardRepository;
        this.body = dashboardResBody;
        this.result = objectRef;
    }
}
