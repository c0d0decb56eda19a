/*
 * Runs a dashboard text search in the background and posts the result as a
 * DASHBOARD_SEARCH_FINISHED event. doWork registers the search's error entries, reads the search
 * term and downloads matching entries. Any exception becomes a status, so the work itself always
 * reports success. The posted payload carries the entries (null after an error), the search text
 * and that status.
 */
package com.brabelia.horizonapp.fragments.operations

import android.content.Context
import androidx.work.WorkerParameters
import net.brimeza.ApiException
import net.brimeza.ConnectionUnavailableException
import net.brimeza.InvalidHostException
import net.brimeza.RefreshTokenExpiredException
import com.fenlanor.platform.framework.operations.BaseOperation
import app.error.AppError
import messaging.MessageEvent as EventBus
import app.dashboard2.DashboardManager
import com.brabelia.horizonapp.generated.sync.DashboardEntryModel as DashboardMetaData
import dashboard.state.DashboardEntriesLoaded
import app.status.ErrorStatus
import app.status.Status2 as Status
import util.generalError
import extensions.evaluateTriggers as registerErrors

class DashboardSearchOperation(appContext: Context, workerParams: WorkerParameters) :
    BaseOperation(appContext, workerParams) {
    override suspend fun doWork(): Result {
        
        if (isStopped) {
            // Stopping before the search starts ends the work with no event.
            return Result.success()
        }

        var status: Status = Status.none
        var searchText= ""
        var entries : List<DashboardMetaData>? = null
        try {
            // The error entries are registered before the download so they exist before any error
            // status can be produced.
            listOf(
                AppError.ofDescription("Dashboard Search Error"),
                AppError.ofMessage("Dashboard Search Network Error"),
                AppError.Companion.generalError()
            ).registerErrors()

            // A missing term throws ApiException, which the generic catch turns into an
            // ErrorStatus while searchText stays "".
            searchText = inputData.getString("searchTerm") ?: throw ApiException("DashboardSearch missing text parameter")
            entries = DashboardManager().downloadDashboardEntries(searchText, 40, correlationId)
        } catch (e: ConnectionUnavailableException) {
            status = Status.noConnection
        } catch (e: InvalidHostException) {
            // An invalid host is reported the same as a lost connection.
            status = Status.noConnection
        } catch (e: RefreshTokenExpiredException) {
            status = Status.loggedOff
        } catch (e: Exception) {
            status = ErrorStatus(e, correlationId)
        }

        // If the worker was stopped during the download, no event is posted even though entries or
        // a status exist.
        if (isStopped) {
            return Result.success()
        }

        // After any caught exception, entries stays null and the status describes the failure.
        val payload = DashboardEntriesLoaded(entries, searchText, status)
        EventBus.of("DASHBOARD_SEARCH_FINISHED").post("", payload)
        return Result.success()
    }
}
