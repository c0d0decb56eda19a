/*
 * Refreshes the widget data of one page. run saves the widget state manager's current runtime set
 * and writes it into the body of the held dashboard entity. It builds one request per widget of
 * the page that has a state and yields a request, and it narrows the query by the page's runtime
 * filters when any exist. The downloaded queries update the widgets, while any exception is
 * instead shown as a status on the page.
 */
package app.dashboard.tasks

import app.dashboard2.DashboardManager
import app.error.AppError
import app.persistence.DashboardRepository
import app.status.ErrorStatus
import app.status.Status2
import com.brabelia.horizonapp.generated.dashboards.PageCdl
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl
import net.brimeza.ConnectionUnavailableException
import net.brimeza.InvalidHostException
import net.brimeza.RefreshTokenExpiredException
import util.DpUtils
import util.SdkUtils
import util.ViewListUtils

class DownloadWidgetDataTask(
    private val page: PageCdl,
    private val viewModel: DashboardMainViewModel,
    private val source: String
) {
    suspend fun run(): Unit? = with(page) {
        try {
            ViewListUtils.evaluateTriggers(
                listOf(
                    AppError.ofDescription("Widget Error"),
                    AppError.ofMessage("Widget Network Error"),
                    DpUtils.widgetAccessError(AppError.Companion),
                    DpUtils.widgetParseError(AppError.Companion),
                    DpUtils.widgetDataError(AppError.Companion)
                ),
                false
            )

            val runtimeSet = viewModel.widgetStateManager.runtimeSet

            // Save latest runtime set
            val dashboardRepository = DashboardRepository()
            dashboardRepository.saveRuntimeModel(viewModel.userId, runtimeSet)
            viewModel.dashboardEntity?.setBody(runtimeSet.toJson())

            // map widget index to widget request
            val requests = widgetIndex.mapNotNull { widgetId: String ->
                val widgetState = viewModel.widgetStateManager.widgetStates[widgetId]
                widgetState?.createRequest()
            }
            val runtimePageFilters = viewModel.widgetStateManager.runtimeFilters[entityId]
            // When this page has filters, a copy made by copyCdl gets only this page's filters,
            // keyed by entityId; without them, null is passed.
            val runtimeSetByFilter: RuntimeSetCdl? = when {
                runtimePageFilters != null -> {
                    val newRuntimeSet = SdkUtils.copyCdl(runtimeSet)
                    newRuntimeSet.setPageFilters(mapOf(Pair(entityId, runtimePageFilters)))
                    newRuntimeSet
                }
                else -> null
            }
            val manager = DashboardManager()
            val queries =
                manager.downloadWidgetData(viewModel.userId, requests, runtimeSetByFilter, source) ?: return null
            viewModel.widgetStateManager.updateWidgets(queries)
        } catch (e: Exception) {
            // Unlike the dashboard download, an expired refresh token here shows noConnection, not
            // loggedOff.
            val status = when (e) {
                is ConnectionUnavailableException,
                is InvalidHostException,
                is RefreshTokenExpiredException -> Status2.noConnection
                else -> ErrorStatus(e, source)
            }
            viewModel.widgetStateManager.showItemOnPage(entityId, status)
        }
    }
}
