package app.persistence;

import app.sync.model.DashboardRecord;
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Transaction body that overwrites one dashboard's stored body with the runtime model's JSON, as
 * DashboardRepository.saveRuntimeModel does. A missing record leaves everything unchanged.
 */
public final class SaveRuntimeModelAction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final DashboardRepository repository;
    public final long id;
    public final RuntimeSetCdl runtimeModel;

    @Override
    public Unit invoke(Realm o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        final class RuntimeModelQuery extends Lambda implements Function1 {
            RuntimeModelQuery() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                RealmQuery query = (RealmQuery) arg;
                DashboardRepository.filterById(repository, query, id);
                return query;
            }
        }
        DashboardRecord exist = (DashboardRecord) repository.findFirstIn(realm, DashboardRecord.class, new RuntimeModelQuery());
        if (exist != null) {
            exist.setBody(runtimeModel.toJson());
        }
        return Unit.INSTANCE;
    }

    public SaveRuntimeModelAction(DashboardRepository repository, long id, RuntimeSetCdl runtimeModel) {
        super(1);
        Intrinsics.checkNotNullParameter(runtimeModel, "runtimeModel");
        this.repository = repository;
        this.id = id;
        this.runtimeModel = runtimeModel;
    }
}
