/*
 * Implements every DashboardProvider call by throwing UnsupportedOperationException. A test
 * subclass overrides only the calls it expects, and any other request fails at once instead of
 * returning a made-up response.
 */
package app.sync;

import app.api.ApiResponse2;
import com.brabelia.horizonapp.generated.sync.DalteNiaReqBody;
import com.brabelia.horizonapp.generated.sync.DashboardDataBatchReqBody;
import com.brabelia.horizonapp.generated.sync.DashboardExportExcelReqBody;
import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterReqBody;

import kotlin.coroutines.Continuation;

/** A test's dashboard server: every call it doesn't answer itself throws. */
public abstract class UnansweredDashboardProvider implements DashboardProvider {
    /**
     * Each method has the Java shape of a Kotlin suspend function, with a trailing Continuation
     * and an Object result. The throw therefore reaches the caller synchronously, before any
     * suspension.
     */
    public Object getVariableSchema(long id, String name, String type, String value, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
    public Object downloadExcel(long id, DashboardExportExcelReqBody body, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
    public Object getHierarchyFilters(long id, DalteNiaReqBody body, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
    public Object getDataBatch(long id, DashboardDataBatchReqBody body, String tag, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
    public Object getSearchHierarchyFilters(long id, HierarchySearchFilterReqBody body, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
    public Object getDashboards(String filterName, int type, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
    /**
     * A test that serves dashboards must override getDashboard or getDashboards as well as
     * whatever else it answers.
     */
    public Object getDashboard(long id, int version, String module, boolean viewAs, String tag, Continuation<? super ApiResponse2> c) { throw new UnsupportedOperationException(); }
}
