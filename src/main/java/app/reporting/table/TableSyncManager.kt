/*
 * Fetches a table widget's data set and builds paged copies of a runtime set for it. Both methods
 * key on entityId, taken from the widget definition. downloadData also reads runtimeId and
 * applyPaging reads skipRows, so callers set those fields before calling.
 */
package app.reporting.table

import app.dashboard2.DashboardManager
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl
import com.brabelia.horizonapp.generated.sheets.SheetData
import com.brabelia.horizonapp.generated.tables.TableRuntimeCdl
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl
import com.brabelia.horizonapp.generated.tables.TableWidgetData
import com.brabelia.horizonapp.generated.tables.TableWidgetRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.brimeza.ApiException
import util.SdkUtils

class TableSyncManager(
  cdl: TableWidgetCdl,
) {
  @JvmField var entityId: String = cdl.entityId
  @JvmField var runtimeId = 0L
  @JvmField var skipRows = 0

  suspend fun downloadData(
    runtimeCdl: RuntimeSetCdl,
    request: TableWidgetRequest,
    flag: String,
  ): SheetData {
    return withContext(Dispatchers.IO) {
      val downloadedWidgetDataById =
        DashboardManager().downloadWidgetData(runtimeId, listOf(request), runtimeCdl, flag)
      val widget = downloadedWidgetDataById?.get(entityId)
      // A missing result map, a missing entry for entityId, or a widget that is not table data all
      // end in ApiException.
      return@withContext if (widget is TableWidgetData) widget.dataSet else throw ApiException("Failed to download table data")
    }
  }

  fun applyPaging(runtimeSet: RuntimeSetCdl): RuntimeSetCdl {
    // Pages a copy, so the caller's runtime set keeps its own paging. If the entity's widget is
    // absent or not a TableRuntimeCdl, the copy comes back unchanged.
    return SdkUtils.copyCdl(runtimeSet).apply {
      (widgets[entityId] as? TableRuntimeCdl)?.run {
        take = 20
        skip = skipRows
      }
    }
  }
}
