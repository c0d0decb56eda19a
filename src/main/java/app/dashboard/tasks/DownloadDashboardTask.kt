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
import com.brabelia.horizonapp.R
import net.brimeza.ConnectionUnavailableException
import net.brimeza.InvalidHostException
import net.brimeza.RefreshTokenExpiredException
import util.DpUtils
import util.L
import util.ViewListUtils
import util.logErrorEvent

/**
 * Downloads one dashboard and turns every Exception into a DownloadResult with status false, so
 * callers check the result rather than catching.
 */
class DownloadDashboardTask(
    private val viewModel: DashboardMainViewModel,
    private val forceRefresh: Boolean,
    private val dashboardId: String
) {
    suspend fun run(): DashboardMainViewModel.DownloadResult {
        try {
            ViewListUtils.evaluateTriggers(
                listOf(
                    DpUtils.dashboardAccessError(AppError),
                    DpUtils.dashboardNotFoundError(AppError),
                    AppError.ofDescription("Dashboard Error"),
                    DpUtils.dashboardUnknownError(AppError),
                    AppError.ofMessage("Dashboard Network Error")
                ),
                false
            )
            val manager = DashboardManager()
            val dashboardEntity = manager.downloadDashboard(
                userId = viewModel.userId,
                forceSync = forceRefresh,
                uniqueId = dashboardId
            )
            // Only a change against an already loaded dashboard counts: a later syncedAt (say 100
            // then 120) or a new label. A first load reports false.
            val hasChange = viewModel.dashboardEntity?.let {
                it.syncedAt < dashboardEntity.syncedAt || it.label != dashboardEntity.label
            } ?: false
            viewModel.loadDashboard(dashboardEntity)
            return DashboardMainViewModel.DownloadResult(
                status = true,
                hasChange = hasChange,
                errorItem = Status2.none
            )
        } catch (e: DashboardUnavailableError) {
            // Looked up before registering, so this status is built once and reused on later
            // failures.
            val errorItem = Status2.find("DASHBOARD_NOT_EXIST")
                ?: Status2.register(
                    Status2(
                        type = "DASHBOARD_NOT_EXIST",
                        description = L.text(R.string.dashboard_placeholder_not_available).value,
                        image = R.drawable.image_report_not_support,
                        imageSize = ViewListUtils.toIntDp(166),
                        action = ValidationResult(true, L.text(R.string.dashboard_placeholder_action).value)
                    )
                )
            return DashboardMainViewModel.DownloadResult(status = false, hasChange = false, errorItem = errorItem)
        } catch (e: DashboardUpToDateError) {
            // Up to date means nothing was loaded, but no error item is shown for it.
            return DashboardMainViewModel.DownloadResult(status = false, hasChange = false, errorItem = Status2.none)
        } catch (e: ConnectionUnavailableException) {
            // Both this and an invalid host are shown as no connection.
            return DashboardMainViewModel.DownloadResult(status = false, hasChange = false, errorItem = Status2.noConnection)
        } catch (e: InvalidHostException) {
            return DashboardMainViewModel.DownloadResult(status = false, hasChange = false, errorItem = Status2.noConnection)
        } catch (e: RefreshTokenExpiredException) {
            // An expired refresh token shows as logged off here, not as no connection.
            return DashboardMainViewModel.DownloadResult(status = false, hasChange = false, errorItem = Status2.loggedOff)
        } catch (e: DashboardAccessDeniedError) {
            val errorItem = Status2.find("UNAUTHORIZED")
                ?: Status2.register(
                    Status2(
                        type = "UNAUTHORIZED",
                        description = L.text(R.string.dashboard_placeholder_no_access).value,
                        image = R.drawable.image_report_no_access,
                        imageSize = ViewListUtils.toIntDp(166),
                        action = ValidationResult(true, L.text(R.string.dashboard_placeholder_action).value)
                    )
                )
            return DashboardMainViewModel.DownloadResult(status = false, hasChange = false, errorItem = errorItem)
        } catch (e: Exception) {
            EventLogger.logErrorEvent("Dashboard Download Failed", viewModel.userId, null, e, dashboardId)
            return DashboardMainViewModel.DownloadResult(status = false, hasChange = false, errorItem = ErrorStatus(e, dashboardId))
        }
    }
}
