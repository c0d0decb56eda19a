package app.persistence;

import app.daltenia.DalteNiaCache;
import app.daltenia.HierarchyUtils;
import app.realm.config.BaseRealmRepository;
import app.realm.config.RealmConfigRegistry;
import app.sync.model.DashboardRecord;
import bh.l_2;
import app.collections.i_2;
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.filters.HierarchyNode;
import io.realm.RealmQuery;
import io.realm.internal.OsResults;
import io.realm.n_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import q8.b_2;
import rg.f_2;
import util.ViewUtilsKt;

/**
 * Repository for dashboard records kept under the "core" realm config.
 */
public final class DashboardRepository extends BaseRealmRepository {
    /**
     * Returns at most limit records in "touched" order. A limit of 0 or less yields an empty list,
     * and fewer stored records than limit returns all of them.
     */
    public final List<DashboardRecord> getRecentDashboards(int limit) {
        n_2 realm = getRealm();
        refreshIfNeeded(realm);
        realm.b();
        RealmQuery it = new RealmQuery(realm, DashboardRecord.class);
        it.f("touched", 2);
        ig.y_2 data = it.d();
        ArrayList temp = new ArrayList();
        int counter = 0;
        OsResults.a_2 it2 = data.new g_2();
        while (it2.hasNext()) {
            counter++;
            DashboardRecord m = (DashboardRecord) it2.next();
            // The loop stops at the first record past limit. For example, limit 3 keeps records 1
            // to 3 and returns on the 4th.
            if (counter <= limit) {
                DashboardRecord copied = (DashboardRecord) realm.D(m);
                b_2.d(copied, "copied");
                temp.add(copied);
            } else {
                // The early return must close the realm itself, since the close after the loop is
                // skipped.
                realm.close();
                return temp;
            }
        }
        realm.close();
        return temp;
    }

    @Override
    public n_2 getRealm() {
        // Each call opens an instance for the "core" config. getRecentDashboards closes the one it
        // opens.
        n_2 realm = n_2.G(RealmConfigRegistry.getConfig("core"));
        b_2.d(realm, "getInstance(DbContext.getConfig(DbConfigId.CORE))");
        return realm;
    }

    /**
     * Returns the first record whose id matches, through the base class's findFirst.
     */
    public final DashboardRecord getDashboard(long id) {
        final class DashboardQuery extends i_2 implements l_2 {
            DashboardQuery() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                RealmQuery query = (RealmQuery) arg;
                b_2.e(query, "it");
                DashboardRepository.filterById(DashboardRepository.this, query, id);
                return query;
            }
        }
        return (DashboardRecord) findFirst(DashboardRecord.class, new DashboardQuery());
    }

    /**
     * Overwrites the stored body with runtimeModel's JSON inside one transaction. An unknown id
     * writes nothing.
     */
    public final void saveRuntimeModel(long id, final RuntimeSetCdl runtimeModel) {
        b_2.e(runtimeModel, "runtimeModel");
        final class RuntimeModelUpdate extends i_2 implements l_2 {
            RuntimeModelUpdate() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                n_2 it = (n_2) o;
                b_2.e(it, "realm");
                Class clazz = DashboardRecord.class;
                DashboardRepository dashboardRepository = DashboardRepository.this;
                final class RuntimeModelQuery extends i_2 implements l_2 {
                    RuntimeModelQuery() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        RealmQuery query = (RealmQuery) arg;
                        b_2.e(query, "it");
                        DashboardRepository.filterById(DashboardRepository.this, query, id);
                        return query;
                    }
                }
                DashboardRecord exist = (DashboardRecord) dashboardRepository.findFirstIn(it, clazz, new RuntimeModelQuery());
                if (exist != null) {
                    RuntimeSetCdl value = runtimeModel;
                    b_2.e(value, "value");
                    exist.setBody(value.toJson());
                }
                return f_2.a;
            }
        }
        executeTransaction(new RuntimeModelUpdate());
    }

    /**
     * Stores one entity's hierarchy filter in the payload and keeps the others. With entries A and
     * B stored, entityId B replaces B, while entityId C adds C beside A and B.
     */
    public final void saveSelectedNodes(long id, final String entityId, final Map<String, ? extends HierarchyNode> cache, final Map<String, Boolean> selectedNodes) {
        b_2.e(entityId, "entityId");
        b_2.e(cache, "cache");
        b_2.e(selectedNodes, "selectedNodes");
        final class SelectedNodesUpdate extends i_2 implements l_2 {
            SelectedNodesUpdate() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                n_2 it = (n_2) o;
                b_2.e(it, "realm");
                Class clazz = DashboardRecord.class;
                DashboardRepository dashboardRepository = DashboardRepository.this;
                final class SelectedNodesQuery extends i_2 implements l_2 {
                    SelectedNodesQuery() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        RealmQuery query = (RealmQuery) arg;
                        b_2.e(query, "it");
                        DashboardRepository.filterById(DashboardRepository.this, query, id);
                        return query;
                    }
                }
                DashboardRecord exist = (DashboardRecord) dashboardRepository.findFirstIn(it, clazz, new SelectedNodesQuery());
                if (exist != null) {
                    String entityKey = entityId;
                    Map nodeCache = cache;
                    Map nodeSelection = selectedNodes;
                    b_2.e(entityKey, "entityId");
                    b_2.e(nodeCache, "cache");
                    b_2.e(nodeSelection, "selectedNodes");
                    // The current payload is parsed first. Writing the new map alone would drop
                    // other entities' entries.
                    Map mutableMap = HierarchyUtils.INSTANCE.parseFilters(exist.getPayload());
                    mutableMap.put(entityKey, new DalteNiaCache(nodeCache, nodeSelection));
                    exist.setPayload(ViewUtilsKt.wrapObject(mutableMap).toJsonString());
                }
                return f_2.a;
            }
        }
        executeTransaction(new SelectedNodesUpdate());
    }

    /**
     * Shared by every dashboard action to add an equality condition on "id". The repository is
     * only checked for null.
     */
    public static final RealmQuery filterById(DashboardRepository repository, RealmQuery query, long id) {
        Objects.requireNonNull(repository);
        Long value = id;
        // match on the "id" field
        query.a.b();
        query.b.a(query.a.o().e, "id", new io.realm.o_2(value == null ? new io.realm.k_2() : new io.realm.j_2(value)));
        return query;
    }
}
