/*
 * Builds the runtime state for a data-grid drill-down and fetches that drill-down's rows for one
 * widget. prepareDrillDown works on a copy of the runtime set from SdkUtils.copyCdl. Given a
 * clicked row, it marks this widget's runtime entry for an expanding drill-down using that row's
 * keys. downloadData then sends one request with a runtime set on the IO dispatcher and picks this
 * widget's data set out of the result by entity id.
 */
package app.dashboard.state

import app.dashboard2.DashboardManager
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl
import com.brabelia.horizonapp.generated.datagrids.DataGridRuntimeCdl
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetCdl
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetData
import com.brabelia.horizonapp.generated.datagrids.DataGridWidgetRequest
import com.brabelia.horizonapp.generated.sheets.DataGridRowData
import com.brabelia.horizonapp.generated.sheets.DataGridRuntimeFetchType
import com.brabelia.horizonapp.generated.sheets.SheetData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.brimeza.ApiException
import util.SdkUtils

class DataGridSyncManager(cdl: DataGridWidgetCdl) {

    private val entityId = cdl.entityId

    /**
     * Sent with every download; nothing in this class changes it.
     */
    var lastSyncVersion = 0L

    suspend fun downloadData(
        runtimeSet: RuntimeSetCdl,
        request: DataGridWidgetRequest,
        syncToken: String
    ): SheetData {
        // No result, no entry for this widget, or an entry that is not DataGridWidgetData all end
        // in the ApiException rather than a null return.
        return withContext(Dispatchers.IO) {
            DashboardManager()
                .downloadWidgetData(
                    lastSyncVersion,
                    listOf(request),
                    runtimeSet,
                    syncToken
                )
                ?.get(entityId)
                ?.let { it as? DataGridWidgetData }
                ?.dataSet ?: throw ApiException("Failed to download DrillDown data")
        }
    }

    fun prepareDrillDown(
        runtimeSet: RuntimeSetCdl,
        rowData: DataGridRowData?
    ): RuntimeBundle {
        val newRuntimeSet = SdkUtils.copyCdl(runtimeSet)
        // Throws if the copy has no runtime for this widget or holds one of another type. With a
        // null row, the runtime comes back with its fields unchanged.
        val dataGridRuntime = newRuntimeSet.widgets[entityId] as DataGridRuntimeCdl
        if (rowData != null) {
            dataGridRuntime.fetchType = DataGridRuntimeFetchType.DRILL_DOWN_EXPAND
            dataGridRuntime.drillDownKey = rowData.drillDownKey
            dataGridRuntime.expandCollapseId = rowData.expandCollapseId
            dataGridRuntime.headerId = rowData.configId
            dataGridRuntime.parentDrillDownKey = rowData.parentDrillDownKey
        }
        return RuntimeBundle(newRuntimeSet, dataGridRuntime)
    }
}
