/*
 * Reads and updates DashboardRecord rows in the Realm opened from the "core" configuration. The
 * read path opens its own instance through getRealm and returns detached copies. Each writer
 * builds a one-argument body that receives a Realm, finds the record by id and changes it only if
 * found, then hands that body to executeTransaction. Every dashboard lookup by id in these files
 * goes through filterById, so the "id" field name is written only there.
 */
package app.persistence;

import app.daltenia.DalteNiaCache;
import app.daltenia.HierarchyUtils;
import app.realm.config.BaseRealmRepository;
import app.realm.config.RealmConfigRegistry;
import app.sync.model.DashboardRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.filters.HierarchyNode;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmResults;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import util.ViewUtilsKt;

public final class DashboardRepository extends BaseRealmRepository {
    /**
     * Returns at most limit records, most recently touched first, as unmanaged copies that stay
     * usable after the Realm is closed. A limit of zero or less, or an empty table, gives an empty
     * list. Example: with 5 stored records and limit 3, the fourth pass raises counter to 4, which
     * exceeds the limit, so the method returns the three copies.
     */
    public final List<DashboardRecord> getRecentDashboards(int limit) {
        Realm realm = getRealm();
        refreshIfNeeded(realm);
        RealmQuery it = realm.where(DashboardRecord.class);
        // The sort is set before findAll, so the loop below walks records in descending touched
        // order.
        it.sort("touched", Sort.DESCENDING);
        RealmResults data = it.findAll();
        ArrayList temp = new ArrayList();
        int counter = 0;
        Iterator it2 = data.iterator();
        while (it2.hasNext()) {
            // counter is raised before the check, so it holds the 1-based position of the current
            // record.
            counter++;
            DashboardRecord m = (DashboardRecord) it2.next();
            if (counter <= limit) {
                // copyFromRealm detaches the record; a managed object would become invalid once
                // realm.close() runs.
                DashboardRecord copied = (DashboardRecord) realm.copyFromRealm(m);
                Intrinsics.checkNotNullExpressionValue(copied, "copied");
                temp.add(copied);
            } else {
                realm.close();
                return temp;
            }
        }
        realm.close();
        return temp;
    }

    @Override
    public Realm getRealm() {
        // Each call returns a Realm instance for the "core" configuration, and a caller that opens
        // one directly, as getRecentDashboards does, has to close it.
        Realm realm = Realm.getInstance(RealmConfigRegistry.getConfig("core"));
        Intrinsics.checkNotNullExpressionValue(realm, "getInstance(DbContext.getConfig(DbConfigId.CORE))");
        return realm;
    }

    /**
     * Looks up one record by id. The local query class captures id and narrows the query with
     * filterById before findFirst runs it.
     */
    public final DashboardRecord getDashboard(long id) {
        final class DashboardQuery extends Lambda implements Function1 {
            DashboardQuery() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                RealmQuery query = (RealmQuery) arg;
                Intrinsics.checkNotNullParameter(query, "it");
                DashboardRepository.filterById(DashboardRepository.this, query, id);
                return query;
            }
        }
        return (DashboardRecord) findFirst(DashboardRecord.class, new DashboardQuery());
    }

    /**
     * Replaces the stored body of record id with runtimeModel serialized by toJson; if no record
     * has that id, nothing is written. The lookup runs findFirstIn on the Realm passed to the
     * body, so the read and the write use the same instance.
     */
    public final void saveRuntimeModel(long id, final RuntimeSetCdl runtimeModel) {
        Intrinsics.checkNotNullParameter(runtimeModel, "runtimeModel");
        final class RuntimeModelUpdate extends Lambda implements Function1 {
            RuntimeModelUpdate() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Realm it = (Realm) o;
                Intrinsics.checkNotNullParameter(it, "realm");
                Class clazz = DashboardRecord.class;
                DashboardRepository dashboardRepository = DashboardRepository.this;
                final class RuntimeModelQuery extends Lambda implements Function1 {
                    RuntimeModelQuery() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        RealmQuery query = (RealmQuery) arg;
                        Intrinsics.checkNotNullParameter(query, "it");
                        DashboardRepository.filterById(DashboardRepository.this, query, id);
                        return query;
                    }
                }
                DashboardRecord exist = (DashboardRecord) dashboardRepository.findFirstIn(it, clazz, new RuntimeModelQuery());
                if (exist != null) {
                    RuntimeSetCdl value = runtimeModel;
                    Intrinsics.checkNotNullParameter(value, "value");
                    // The record came from findFirstIn on the body's own Realm, so it is changed
                    // in place with no copy back.
                    exist.setBody(value.toJson());
                }
                return Unit.INSTANCE;
            }
        }
        executeTransaction(new RuntimeModelUpdate());
    }

    /**
     * Stores, under the key entityId, the node cache and selection for one entity inside the
     * record's JSON payload. The payload is parsed into a map, the entry for entityId is added or
     * replaced, and the whole map is serialized back, so entries for other entity ids are kept. If
     * no record has the id, nothing changes.
     */
    public final void saveSelectedNodes(long id, final String entityId, final Map<String, ? extends HierarchyNode> cache, final Map<String, Boolean> selectedNodes) {
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(selectedNodes, "selectedNodes");
        final class SelectedNodesUpdate extends Lambda implements Function1 {
            SelectedNodesUpdate() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Realm it = (Realm) o;
                Intrinsics.checkNotNullParameter(it, "realm");
                Class clazz = DashboardRecord.class;
                DashboardRepository dashboardRepository = DashboardRepository.this;
                final class SelectedNodesQuery extends Lambda implements Function1 {
                    SelectedNodesQuery() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        RealmQuery query = (RealmQuery) arg;
                        Intrinsics.checkNotNullParameter(query, "it");
                        DashboardRepository.filterById(DashboardRepository.this, query, id);
                        return query;
                    }
                }
                DashboardRecord exist = (DashboardRecord) dashboardRepository.findFirstIn(it, clazz, new SelectedNodesQuery());
                if (exist != null) {
                    String entityKey = entityId;
                    Map nodeCache = cache;
                    Map nodeSelection = selectedNodes;
                    Intrinsics.checkNotNullParameter(entityKey, "entityId");
                    Intrinsics.checkNotNullParameter(nodeCache, "cache");
                    Intrinsics.checkNotNullParameter(nodeSelection, "selectedNodes");
                    // put is called on the returned map, so it has to accept insertion.
                    Map mutableMap = HierarchyUtils.INSTANCE.parseFilters(exist.getPayload());
                    // put replaces any earlier DalteNiaCache stored for the same entityId, so
                    // repeated saves for one entity leave a single entry.
                    mutableMap.put(entityKey, new DalteNiaCache(nodeCache, nodeSelection));
                    exist.setPayload(ViewUtilsKt.wrapObject(mutableMap).toJsonString());
                }
                return Unit.INSTANCE;
            }
        }
        executeTransaction(new SelectedNodesUpdate());
    }

    /**
     * Adds an equality condition on id and returns the same query, so it can be chained. The
     * repository is only checked for null. Example: id 42 is boxed to Long 42 and matched against
     * the "id" field.
     */
    public static final RealmQuery filterById(DashboardRepository repository, RealmQuery query, long id) {
        Objects.requireNonNull(repository);
        Long value = id;
        // match on the "id" field
        query.equalTo("id", value);
        return query;
    }
}
