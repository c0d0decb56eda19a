/*
 * Declares suspending dashboard calls that all return an ApiResponse2, so callers must run them in
 * a coroutine. Most take the dashboard id as a Long plus a generated request body or query values.
 * getDashboards instead lists dashboards by a filter name and an int type.
 */
package app.sync

import app.api.ApiResponse2
import com.brabelia.horizonapp.generated.sync.DalteNiaReqBody
import com.brabelia.horizonapp.generated.sync.DashboardDataBatchReqBody
import com.brabelia.horizonapp.generated.sync.DashboardExportExcelReqBody
import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterReqBody

/** The dashboard, data and hierarchy filter calls of the API; DashboardRequestProvider makes them. */
interface DashboardProvider {
    suspend fun getVariableSchema(id: Long, name: String, type: String, variableValue: String): ApiResponse2

    suspend fun downloadExcel(id: Long, body: DashboardExportExcelReqBody): ApiResponse2

    suspend fun getHierarchyFilters(id: Long, body: DalteNiaReqBody): ApiResponse2

    /**
     * Only getDataBatch and getDashboard take a disconnectionTag; it is passed through to the
     * implementation with the other arguments.
     */
    suspend fun getDataBatch(id: Long, body: DashboardDataBatchReqBody, disconnectionTag: String): ApiResponse2

    suspend fun getSearchHierarchyFilters(id: Long, body: HierarchySearchFilterReqBody): ApiResponse2

    suspend fun getDashboards(filterName: String, type: Int): ApiResponse2

    suspend fun getDashboard(
        id: Long,
        userVersionNumber: Int,
        module: String,
        viewAsEnumerator: Boolean,
        disconnectionTag: String
    ): ApiResponse2
}
