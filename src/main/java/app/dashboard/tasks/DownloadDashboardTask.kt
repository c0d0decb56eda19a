/*
 * Downloads one dashboard and loads it into the view model, turning every outcome into a
 * DownloadResult so that no exception escapes run. After ViewListUtils.evaluateTriggers gets a
 * fixed list of dashboard errors, a new DashboardManager fetches the entity. That entity is
 * compared with the one already held and then loaded. Known failures map to registered
 * placeholders or shared statuses, and anything else is logged and wrapped in an ErrorStatus. The
 * extension functions below give the view model one call per job: this task, the widget task and
 * the two stored-data continuations.
 */
package app.dashboard.tasks

import app.dashboard2.DashboardManager
import app.dashboard4.DashboardAccessDeniedError
import app.dashboard4.DashboardUnavailableError
import app.dashboard4.DashboardUpToDateError
import app.error.AppError
import app.logging.EventLogger
import app.status.ErrorStatus
import app.status.Status2
import app.survey2.ValidationResult
import com.brabelia.horizonapp.generated.dashboards.PageCdl
import com.brabelia.horizonapp.R
import net.brimeza.ConnectionUnavailableException
import net.brimeza.InvalidHostException
import net.brimeza.RefreshTokenExpiredException
import util.DpUtils
import util.ChartUtilsKt
import util.ViewListUtils
import util.logErrorEvent
import kotlin.coroutines.Continuation

class DownloadDashboardTask(
    private val viewModel: DashboardMainViewModel,
    private val forceRefresh: Boolean,
    private val dashboardId: String
) {
    /**
     * The first flag is true only after a successful download and load; every failure returns
     * false, false and a status.
     */
    suspend fun run(): DashboardMainViewModel.DownloadResult {
        try {
            ViewListUtils.evaluateTriggers(
                listOf(
                    DpUtils.dashboardAccessError(AppError.Companion),
                    DpUtils.dashboardNotFoundError(AppError.Companion),
                    AppError.ofDescription("Dashboard Error"),
                    DpUtils.dashboardUnknownError(AppError.Companion),
                    AppError.ofMessage("Dashboard Network Error")
                ),
                false
            )
            val manager = DashboardManager()
            val dashboardEntity = manager.downloadDashboard(
                dashboardId = viewModel.userId,
                checkVersion = forceRefresh,
                host = dashboardId
            )
            // This is computed before loadDashboard, so it compares against the entity held before
            // this call, and with none held it is false. For example, a held syncedAt of 100 and a
            // new one of 120 give true, equal times and labels give false, and a changed label
            // alone gives true.
            val hasChange = viewModel.dashboardEntity?.let {
                it.syncedAt < dashboardEntity.syncedAt || it.label != dashboardEntity.label
            } ?: false
            viewModel.loadDashboard(dashboardEntity)
            return DashboardMainViewModel.DownloadResult(
                true,
                hasChange,
                Status2.none
            )
        } catch (e: DashboardUnavailableError) {
            // This reuses the status already registered under this key and registers one only on
            // the first miss, so repeated failures share one instance; it pairs the not-available
            // text and image with a 166 dp size and the placeholder action.
            val errorItem = Status2.find("DASHBOARD_NOT_EXIST")
                ?: Status2.register(
                    Status2(
                        "DASHBOARD_NOT_EXIST",
                        ChartUtilsKt.wrapIndex(R.string.dashboard_placeholder_not_available).getString2(),
                        R.drawable.image_report_not_support,
                        ViewListUtils.toIntDp(166), null,
                        ValidationResult(true, ChartUtilsKt.wrapIndex(R.string.dashboard_placeholder_action).getString2(), 1)
                    )
                )
            return DashboardMainViewModel.DownloadResult(false, false, errorItem)
        } catch (e: DashboardUpToDateError) {
            // An up-to-date dashboard is not loaded again, so the result is false, but the status
            // is Status2.none.
            return DashboardMainViewModel.DownloadResult(false, false, Status2.none)
        } catch (e: ConnectionUnavailableException) {
            // A missing connection and an invalid host give the same noConnection status.
            return DashboardMainViewModel.DownloadResult(false, false, Status2.noConnection)
        } catch (e: InvalidHostException) {
            return DashboardMainViewModel.DownloadResult(false, false, Status2.noConnection)
        } catch (e: RefreshTokenExpiredException) {
            // An expired refresh token maps to loggedOff rather than to a connection status.
            return DashboardMainViewModel.DownloadResult(false, false, Status2.loggedOff)
        } catch (e: DashboardAccessDeniedError) {
            // This follows the same find-or-register pattern as the missing-dashboard case, with
            // the no-access text and image.
            val errorItem = Status2.find("UNAUTHORIZED")
                ?: Status2.register(
                    Status2(
                        "UNAUTHORIZED",
                        ChartUtilsKt.wrapIndex(R.string.dashboard_placeholder_no_access).getString2(),
                        R.drawable.image_report_no_access,
                        ViewListUtils.toIntDp(166), null,
                        ValidationResult(true, ChartUtilsKt.wrapIndex(R.string.dashboard_placeholder_action).getString2(), 1)
                    )
                )
            return DashboardMainViewModel.DownloadResult(false, false, errorItem)
        } catch (e: Exception) {
            // This catch comes last so that the specific types above take precedence; only the
            // unmatched failures are logged, with the user id and dashboardId.
            EventLogger.instance.logErrorEvent("Dashboard Download Failed", viewModel.userId, null, e, dashboardId)
            return DashboardMainViewModel.DownloadResult(false, false, ErrorStatus(e, dashboardId))
        }
    }
}

// The view model's suspending jobs, which its Kotlin callers (the dashboard request worker, the
// offline request) call on it: each runs the task or the database continuation written for it.

/** Downloads the dashboard and loads it into the view model; failures come back as the result. */
suspend fun DashboardMainViewModel.downloadDashboard(forceLoad: Boolean, correlationId: String): DashboardMainViewModel.DownloadResult =
    DownloadDashboardTask(this, forceLoad, correlationId).run()

/** Downloads the widget data of one page; failures are shown on the page. */
suspend fun DashboardMainViewModel.downloadWidgetData(page: PageCdl, correlationId: String): Unit? =
    DownloadWidgetDataTask(page, this, correlationId).run()

/** Loads the stored dashboard when none is loaded yet; placeholderItem is the status to keep. */
fun DashboardMainViewModel.fetchDashboardFromDb(placeholderItem: Status2, correlationId: String?): DashboardMainViewModel.DownloadResult =
    FetchDashboardFromDbContinuation(placeholderItem, this, correlationId, null as Continuation<FetchDashboardFromDbContinuation>?)
        .invokeSuspend(Unit) as DashboardMainViewModel.DownloadResult

/** Hands the stored data of the page's widgets to the widget manager. */
fun DashboardMainViewModel.fetchWidgetDataFromDb(page: PageCdl, correlationId: String?) {
    // The continuation is started directly with Unit and no caller continuation, and its return
    // value is ignored.
    FetchWidgetDataFromDbContinuation(page, this, correlationId, null as Continuation<FetchWidgetDataFromDbContinuation>?)
        .invokeSuspend(Unit)
}
