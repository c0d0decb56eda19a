/*
 * Runs as a background worker that requests an Excel export of a locally stored dashboard and
 * posts the result as an EXPORT_EXCEL_FINISHED message. Its parameters arrive in two steps:
 * inputData carries only a key, and the ExportParams object is fetched from WorkStash under that
 * key. An exception in the request phase is stored as an ErrorStatus with the worker's
 * correlationId, so listeners still receive a result with a null holder. The worker returns
 * failure only when it is stopped before it starts.
 */
package com.brabelia.horizonapp.reporting.dialogs.operations

import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import app.api.RequestLambda
import api.checkStatusCode
import net.brimeza.ApiException
import net.brimeza.AppContextHolder
import net.brimeza.ServiceRegistry
import net.brimeza.UnauthorizedException
import com.brabelia.horizonapp.generated.sync.DashboardExportExcelReqBody
import com.fenlanor.platform.framework.operations.BaseOperation
import com.fenlanor.platform.generated.core.ApiStatusCode
import app.api.DownloadFileInfo
import app.logging.Logging
import messaging.MessageEvent
import app.persistence.DashboardRepository
import placeholder.ExportParams
import placeholder.ExportExcelResult
import app.status.ErrorStatus
import app.status.Status2
import util.ViewListUtils.getDisplayService
import app.work2.WorkStash

class ExportExcelOperation(appContext: Context, workerParams: WorkerParameters) : BaseOperation(appContext, workerParams) {
    override suspend fun doWork(): Result {
        if (isStopped) {
            return Result.failure()
        }

        // These stay null and Status2.none unless the download or the catch sets them, and they
        // are posted together.
        var holder: DownloadFileInfo? = null
        var status: Status2 = Status2.none

        try {
            val userLanguage = ServiceRegistry.instance.authService().userInfo.userLanguage
            val key = inputData.getString("parameterKey") ?: throw ApiException("ExportExcel missing parameter key")
            // A missing key, or a stashed value that is not an ExportParams, raises ApiException;
            // the catch below turns it into an ErrorStatus.
            val params = WorkStash.takeStashed(key) as? ExportParams ?: throw ApiException("Export excel missing parameters")

            val loadDashboardById = params.dashboardId
            val runtimeSet = params.runtimeSet
            val filters = params.filters
            val fileName = params.fileName

            val dashboard = DashboardRepository()
                .getDashboard(loadDashboardById)
            // The dashboard is not available locally
            if (dashboard == null) {
                Logging.instance.log("[DashboardManager] Download Excel skipped. Dashboard not available: $loadDashboardById")
                // Returning here skips the message post, so no EXPORT_EXCEL_FINISHED event is sent
                // when the dashboard is absent.
                return Result.success()
            }

            // The request carries the worker's correlationId, and ErrorStatus records the same id
            // when the work fails.
            val backendService = getDisplayService(RequestLambda.instance).forCorrelationId(correlationId)
            val response = backendService.downloadExcel(
                loadDashboardById,
                DashboardExportExcelReqBody(
                    userLanguage,
                    dashboard.name,
                    fileName,
                    // If a runtime set is not provided, we use the dashboard's runtime set.
                    runtimeSet ?: dashboard.toRuntimeSet(),
                    filters
                )
            )
            response.checkStatusCode(ApiStatusCode.UNAUTHORIZED, ApiStatusCode.FORBIDDEN)

            // An UNAUTHORIZED or FORBIDDEN status is logged, if AppContextHolder is initialized,
            // and then thrown as UnauthorizedException, which the catch turns into an error
            // status. Any other status code is converted into download info.
            holder = when (response.statusCode) {
                ApiStatusCode.UNAUTHORIZED, ApiStatusCode.FORBIDDEN -> {
                    if (AppContextHolder.initialized) {
                        Log.e("PlatformLib", "‼\uFE0F Excel download has unauthorized access", null)
                    }
                    throw UnauthorizedException()
                }
                else -> response.toDownloadFileInfo()
            }

        } catch (ex: Exception) {
            status = ErrorStatus(ex, correlationId)
        }

        // If the worker was stopped during the request, it reports success without posting a
        // message. Otherwise the holder and status are posted, whether the export succeeded or
        // failed.
        if (isStopped) {
            return Result.success()
        }

        // Feeds event
        MessageEvent.of("EXPORT_EXCEL_FINISHED").post("", ExportExcelResult(holder, status))

        return Result.success()
    }
}
