/*
 * Fetches hierarchy filter options for a dashboard in a WorkManager worker. It either loads the
 * options under a parent key or searches them by a term, and it broadcasts the outcome as a
 * message event. Launcher.enqueue packs the arguments into input data and queues unique work for
 * each request type, and doWork reads "type" to pick one of the two paths. Each path runs
 * evaluateTriggers, sends the request with the worker's correlationId, rejects unauthorized or
 * forbidden replies, and parses the JSON. It then maps any exception to a status and posts the
 * result unless the worker has been stopped.
 */
package com.brabelia.horizonapp.reporting.filters.daltenia.operations

import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.api.RequestLambda
import api.checkStatusCode
import app.error.AppError
import util.ViewListUtils.evaluateTriggers
import util.ViewListUtils.getDisplayService
import app.hierarchy.filter.FilterRequestType
import app.hierarchy.filter.DalteNiaItem
import app.hierarchy.filter.HierarchySearchFilterItem
import app.logging.Logging
import app.status.ErrorStatus
import app.status.Status2 as Status
import com.brabelia.horizonapp.generated.sync.DalteNiaReqBody
import com.brabelia.horizonapp.generated.sync.DalteNiaResBody
import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterReqBody
import com.brabelia.horizonapp.generated.sync.HierarchySearchFilterResBody
import com.fenlanor.platform.framework.operations.BaseOperation
import com.fenlanor.platform.generated.core.ApiStatusCode
import kotlinx.coroutines.CancellationException
import messaging.MessageEvent
import net.brimeza.ApiException
import net.brimeza.AppContextHolder
import net.brimeza.ConnectionUnavailableException
import net.brimeza.InvalidHostException
import net.brimeza.RefreshTokenExpiredException
import net.brimeza.UnauthorizedException

class HierarchyOptionsOperation(appContext: Context, workerParams: WorkerParameters) :
    BaseOperation(appContext, workerParams) {
    /**
     * Returns failure only when the worker is already stopped before it starts; every other
     * outcome, errors included, returns success. An error that escapes either path is posted on
     * the download-finished event whatever the type, with null result and parent key.
     */
    override suspend fun doWork(): Result {
        if (this.isStopped)
            return Result.failure()

        var exception: Exception? = null

        try {
            // A missing "type" throws ApiException, and a name that matches no FilterRequestType
            // makes valueOf throw IllegalArgumentException; the catch below handles both.
            when (FilterRequestType.valueOf(inputData.getString("type") ?: throw ApiException("Hierarchy options missing type parameter"))) {
                FilterRequestType.DOWNLOAD -> downloadOptions()
                FilterRequestType.SEARCH -> searchOptions()
            }
        }
        catch (ex: Exception) {
            exception = ex
        }

        exception?.let {
            val status = ErrorStatus(it, correlationId)
            val result = DalteNiaItem(null, null, status)
            MessageEvent.FILTER_HIERARCHY_OPTION_DOWNLOAD_FINISHED.post("", result)
        }

        return Result.success()
    }

    /**
     * The result stays null on any failure. parentKey is declared outside the try so the posted
     * item still carries it when the request fails after it has been read.
     */
    suspend fun downloadOptions() {
        var status: Status = Status.none
        var result: DalteNiaResBody? = null
        var parentKey: String? = null

        try {
            // A missing dashboardId becomes 0 rather than raising an error.
            val dashboardId = inputData.getLong("dashboardId", 0)
            val filterSelector = inputData.getString("filterSelector") ?: throw ApiException("Hierarchy options missing filterSelector parameter")
            parentKey = inputData.getString("parentKey")

            // This runs inside the try, so anything it throws is turned into a status like a
            // request failure.
            evaluateTriggers(listOf(
                AppError.ofDescription("Hierarchy Filter Error"),
                AppError.getOrCreate("Hierarchy Filter Invalid Host", InvalidHostException()),
                AppError.ofMessage("Hierarchy Filter Network Error")
            ), true)

            val httpResponse = getDisplayService(RequestLambda.instance)
                .forCorrelationId(correlationId)
                .getHierarchyFilters(
                    dashboardId,
                    DalteNiaReqBody(
                        filterSelector,
                        parentKey
                    )
                )

            httpResponse.checkStatusCode(
                ApiStatusCode.UNAUTHORIZED,
                ApiStatusCode.FORBIDDEN
            )

            // Unauthorized and forbidden codes become an UnauthorizedException, which the generic
            // catch turns into an ErrorStatus. Every other code's body is parsed as the response.
            val payload = when (httpResponse.statusCode) {
                ApiStatusCode.UNAUTHORIZED,
                ApiStatusCode.FORBIDDEN -> {
                    val message = "Hierarchy filters has unauthorized access"
                    if (AppContextHolder.initialized)
                        Log.e("PlatformLib", "\u203c\ufe0f $message", null)
                    throw UnauthorizedException()
                }
                else -> httpResponse.toText(false)
            }
            // A parse failure in fromJson falls through to the generic Exception catch.
            result = DalteNiaResBody.fromJson(payload)
        }
        catch (ex: ConnectionUnavailableException) {
            // A connection that is unavailable and an invalid host both give noConnection rather
            // than an ErrorStatus.
            status = Status.noConnection
        }
        catch (ex: InvalidHostException) {
            status = Status.noConnection
        }
        catch (ex: RefreshTokenExpiredException) {
            status = ErrorStatus(ex, correlationId)
        }
        catch (ex: Exception) {
            status = ErrorStatus(ex, correlationId)
        }

        // A stopped worker posts nothing, so listeners get no event for that request.
        if (this.isStopped)
            return

        MessageEvent.FILTER_HIERARCHY_OPTION_DOWNLOAD_FINISHED.post("", DalteNiaItem(result, parentKey, status))
    }

    /**
     * Unlike downloadOptions, a coroutine cancellation here returns without posting. In
     * downloadOptions a cancellation reaches the generic catch and is posted as an ErrorStatus.
     */
    suspend fun searchOptions() {
        var status: Status = Status.none
        var searchResponseBody: HierarchySearchFilterResBody? = null

        try {
            evaluateTriggers(listOf(
                AppError.ofDescription("Hierarchy Search Filter Error"),
                AppError.getOrCreate("Hierarchy Search Filter Invalid Host", InvalidHostException()),
                AppError.ofMessage("Hierarchy Search Filter Network Error")
            ), true)

            val dashboardId = inputData.getLong("dashboardId", 0)
            val filterSelector = inputData.getString("filterSelector") ?: throw ApiException("Hierarchy options missing filterSelector parameter")
            // A missing term is sent as an empty string.
            val term = inputData.getString("term") ?: ""

            val httpResponse = getDisplayService(RequestLambda.instance)
                .forCorrelationId(correlationId)
                .getSearchHierarchyFilters(
                    dashboardId,
                    HierarchySearchFilterReqBody(
                        filterSelector,
                        term
                    )
                )

            httpResponse.checkStatusCode(
                ApiStatusCode.UNAUTHORIZED,
                ApiStatusCode.FORBIDDEN
            )

            val payload = when (httpResponse.statusCode) {
                ApiStatusCode.UNAUTHORIZED,
                ApiStatusCode.FORBIDDEN -> {
                    val message = "Hierarchy filter search has unauthorized access"
                    if (AppContextHolder.initialized)
                        Log.e("PlatformLib", "\u203c\ufe0f $message", null)
                    throw UnauthorizedException()
                }
                else -> httpResponse.toText(false)
            }

            searchResponseBody = HierarchySearchFilterResBody.fromJson(payload)
        }
        catch (ex: ConnectionUnavailableException) {
            status = Status.noConnection
        }
        catch (ex: InvalidHostException) {
            status = Status.noConnection
        }
        catch (ex: RefreshTokenExpiredException) {
            status = ErrorStatus(ex, correlationId)
        }
        catch (ex: CancellationException) {
            val message = "Job cancelled, but can ignore silently"
            Logging.instance.log(message)
            return
        }
        catch (ex: Exception) {
            status = ErrorStatus(ex, correlationId)
        }

        if (this.isStopped)
            return

        // The event is looked up by its name string, while downloadOptions uses the enum constant.
        MessageEvent.of("FILTER_HIERARCHY_OPTION_SEARCH_FINISHED").post(
            "",
            HierarchySearchFilterItem(searchResponseBody, status)
        )
    }

    companion object Launcher {
        /**
         * The unique work name comes from the type, e.g. SEARCH gives "FILTERS_SEARCH", so
         * searches and downloads queue separately. term is sent even for downloads, where it is
         * unused. A null parentKey is stored as a missing value, which getString reads back as
         * null.
         */
        fun enqueue(type: FilterRequestType, dashboardId: Long, filterSelector: String, parentKey: String?, term: String) {
            val operation = OneTimeWorkRequest.Builder(HierarchyOptionsOperation::class.java)
                .setInputData(workDataOf(
                    "type" to type.name,
                    "dashboardId" to dashboardId,
                    "parentKey" to parentKey,
                    "filterSelector" to filterSelector,
                    "term" to term
                ))
                .build()

            // REPLACE cancels any pending or running search, so only the latest term runs.
            // APPEND_OR_REPLACE chains each new download after the earlier ones and starts a new
            // chain if the earlier work was cancelled or failed.
            WorkManager.getInstance(AppContextHolder.appContext).enqueueUniqueWork(
                "FILTERS_${type.name}",
                if (type == FilterRequestType.SEARCH)
                    ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.APPEND_OR_REPLACE,
                operation
            )
        }
    }
}
