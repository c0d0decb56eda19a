/*
 * Handles a dashboard request while offline. With a dashboard already loaded, it only marks the
 * current page as having no connection. Otherwise it loads the stored dashboard, and then the
 * stored widget data of each active page, on the IO dispatcher. It then reports the outcome
 * through the dashboardFinished and pageFinished events, unless the action management branch has
 * returned early.
 */
package app.dashboard.tasks

import app.logging.EventLogger
import app.logging.Logging
import app.status.Status2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messaging.MessageEvent
import util.getDashboardUnsupported

class RequestOfflineDashboardTask(
    private val trigger: LoadTrigger,
    private val dashboardId: String,
    private val viewModel: DashboardMainViewModel
) {
    suspend fun run() {
        val traceId = EventLogger.instance.logInfo("[DashboardViewModel] requestOfflineDashboard - START: $trigger / $dashboardId", null)
        // dashboardId names the page only when it is non-empty and the trigger is PAGE_LOAD; for
        // example, PAGE_LOAD with "sales" gives "sales", while any other trigger keeps
        // loadedPageName.
        var pageName = if (dashboardId.isNotEmpty() && trigger == LoadTrigger.PAGE_LOAD) dashboardId else viewModel.loadedPageName
        var errorItem = Status2.none
        var hasChanged = false
        if (viewModel.hasDashboard()) {
            if (pageName.isNotEmpty())
                viewModel.widgetStateManager.showItemOnPage(pageName, Status2.noConnection)
        } else {
            val downloadResult = withContext(
                Dispatchers.IO
            ) {
                viewModel.fetchDashboardFromDb(errorItem, traceId)
            }
            errorItem = downloadResult.placeholderItem
            if (downloadResult.result) {
                // with action management enabled, only a blank error is published
                if (viewModel.isActionManagementEnabled()) {
                    // Returning here skips the unsupported check and both finished events.
                    MessageEvent.amWebview.post("", null)
                    return
                }

                viewModel.dashboard?.let { dashboard ->
                    if (pageName.isEmpty() && dashboard.pageActiveIndex.size > 0) {
                        pageName = dashboard.pageActiveIndex.first()
                    }

                    if (pageName.isNotEmpty()) {
                        // fetch the data of each active page
                        dashboard.pageActiveIndex.mapNotNull { name ->
                            dashboard.pages[name]
                        }.forEach { page ->
                            withContext(
                                Dispatchers.IO
                            ) {
                                viewModel.fetchWidgetDataFromDb(page, traceId)
                            }
                        }
                    }
                }

                hasChanged = true
            } else if (errorItem.type == "NONE") {
                errorItem = Status2.noConnection
            }
        }

        // an unsupported dashboard is reported as an error
        viewModel.dashboard?.let { dashboard ->
            if (viewModel.isUnsupported(dashboard)) {
                // This replaces any status set above, including one from the stored load.
                errorItem = Status2.factory.getDashboardUnsupported()
            }
        }

        MessageEvent.dashboardFinished.post("", DashboardRequestResult(hasChanged, errorItem))
        MessageEvent.pageFinished.post(pageName, null)
        Logging.logInfo("[DashboardViewModel] requestOfflineDashboard - END: $trigger / $dashboardId")
    }
}
