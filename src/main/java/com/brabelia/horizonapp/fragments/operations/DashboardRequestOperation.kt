/*
 * Loads the dashboard in the background for a view model handed over through WorkStash, then
 * reports the outcome on the event bus. doWork looks up the stashed DashboardViewState by key and
 * downloads the dashboard index on the IO dispatcher. When that download result is false, it falls
 * back to the database copy. If the result is still false and action management is off, it
 * downloads widget data for one page. It then settles the status, shows any info message, and
 * posts either the action-management webview event or the dashboard-finished and page-finished
 * events. isStopped is checked between steps, so a stopped worker returns before posting anything.
 */
package com.brabelia.horizonapp.fragments.operations

import android.content.Context
import androidx.work.WorkerParameters
import net.brimeza.ApiException
import net.brimeza.ServiceRegistry
import app.banner.BannerMessage
import com.brabelia.horizonapp.R
import com.fenlanor.platform.framework.operations.BaseOperation
import app.dashboard.tasks.DashboardRequestResult
import app.dashboard.tasks.LoadTrigger
import app.dashboard.tasks.downloadDashboard
import app.dashboard.tasks.downloadWidgetData
import app.dashboard.tasks.fetchDashboardFromDb
import messaging.MessageEvent as EventBus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.EventLogger
import app.logging.Logging
import ui.banner.MessageType
import dashboard.state.DashboardViewState
import app.status.Status2 as Status
import util.ProtoUtilKt
import util.logInfoEvent
import util.ChartUtilsKt
import app.work2.WorkStash

class DashboardRequestOperation(appContext: Context, workerParams: WorkerParameters) :
    BaseOperation(appContext, workerParams) {

    override suspend fun doWork(): Result {
        
        if (isStopped) {
            // Only this first stop check reports failure; the later stop checks report success.
            return Result.failure()
        }
        
        try {
            val key = inputData.getString("parameterKey") ?: throw ApiException("Dashboard request operation missing key parameter")
            // If nothing stored under the key is a DashboardViewState, the work ends as success
            // without loading anything.
            val data = WorkStash.takeStashed(key) as? DashboardViewState  ?: return Result.success()

            val type = data.trigger
            val pageName = data.title
            // The state's isLoading flag is passed to downloadDashboard as its force-load
            // argument.
            val forceLoad = data.isLoading
            val viewModel = data.viewModel ?: return Result.success()

            Logging.instance.info("[DashboardViewModel] requestDashboard - START: $type / $pageName")

            //-------------------------------------------------------------
            // Download dashboard index
            var activePage = ""
            var evtName = "Dashboard Sync Requested"
            // With no dashboard entity yet, the logged event becomes "Dashboard Sync Requested
            // First Time".
            if (viewModel.dashboardEntity == null) evtName += " First Time"
            EventLogger.instance.logInfoEvent(evtName, viewModel.userId, viewModel.dashboardEntity?.modifiedAt, correlationId)

            var downloadResult = withContext(Dispatchers.IO) { viewModel.downloadDashboard(forceLoad, correlationId) }

            var status = downloadResult.placeholderItem
            // A LOGGED_OFF status ends the work without posting any bus event.
            if (status.type == "LOGGED_OFF" || isStopped) {
                return Result.success()
            }

            // downloadResult and status are replaced, so every later step uses the database result
            // instead of the download result.
            if (!downloadResult.result) {
                // Result was not positive
                downloadResult = withContext(Dispatchers.IO) { viewModel.fetchDashboardFromDb(status, correlationId) }
                status = downloadResult.placeholderItem
            }

            val newDashboard= downloadResult.result

            if (!newDashboard && !viewModel.isActionManagementEnabled) {

                //-----------------------------------------------------------------
                // Download Widget Data
                val dashboard = viewModel.dashboard
                // A page-load trigger targets the page named in the request; any other trigger
                // reuses the view model's loaded page name.
                val targetPage = if (type == LoadTrigger.PAGE_LOAD) pageName else viewModel.loadedPageName

                var firstPageName = ""
                // With no target page, the first entry of pageActiveIndex is used; for example,
                // target "" with index ["Sales","Ops"] loads widgets for "Sales".
                if (dashboard != null && targetPage.isEmpty() && dashboard.pageActiveIndex.size > 0) {
                    firstPageName = dashboard.pageActiveIndex.first()
                }

                val targetWidget = firstPageName.ifEmpty { targetPage }
                if ((dashboard != null) && targetWidget.isNotEmpty()) {
                    val listToLoad = dashboard.pages[targetWidget]
                    if (listToLoad != null) {
                        withContext(Dispatchers.IO) { viewModel.downloadWidgetData(listToLoad, correlationId) }
                        // activePage is set only when the page exists in the pages map, so
                        // pageFinished is posted only for a page whose widgets were requested.
                        activePage = targetWidget
                    }
                }

                if (isStopped) {
                    return Result.success()
                }
            }

            //-----------------------------------------------------------------
            // Notify Dashboard is loaded
            // Set up status info
            val dashboard = viewModel.dashboard
            if (dashboard != null) {
                if (viewModel.isUnsupported(dashboard)) {
                    // An unsupported dashboard overrides whatever status the download or database
                    // step produced.
                    status = ProtoUtilKt.getDashboardUnsupported(Status.factory)
                }
            }

            val info = status.info
            // The info message is shown only when a dashboard exists, and the status is then reset
            // to none so the finished event does not carry it again.
            if (info != null && viewModel.hasDashboard()) {
                ServiceRegistry.instance.accountService.show(info)
                status = Status.none
            }

            if (isStopped) {
                return Result.success()
            }

            if (viewModel.isActionManagementEnabled) {
                if (isStopped) {
                    return Result.success()
                }
                EventBus.amWebview.post("", null)
            } else {

                if (isStopped) {
                    return Result.success()
                }

                // A new revision adds a warning banner before the finished event is posted.
                if (downloadResult.isNewRevision) {
                    ServiceRegistry.instance.accountService.show(
                        BannerMessage(MessageType.WARNING, ChartUtilsKt.wrapIndex(R.string.banner_warning_report_updating).getString2(), null)
                    )
                }

                if (type == LoadTrigger.FILTER_UPDATE) {
                    // On a filter update, the page name is removed from pageIds before the finish
                    // events go out.
                    viewModel.pageIds.remove(pageName)
                }
                EventBus.dashboardFinished.post("", DashboardRequestResult(newDashboard, status))
                if (activePage.isNotEmpty()) {
                    EventBus.pageFinished.post(activePage, null)
                }
            }
            Logging.instance.info("[DashboardViewModel] requestDashboard - END: $type / $pageName")

            return Result.success()
        }

        catch (e: CancellationException) {
            // Only cancellation is caught here; it is logged and falls through to a success
            // result, while other exceptions leave doWork.
            Logging.instance.warning("Job cancelled, but can ignore silently")
        }
        
        return Result.success()
    }
}
