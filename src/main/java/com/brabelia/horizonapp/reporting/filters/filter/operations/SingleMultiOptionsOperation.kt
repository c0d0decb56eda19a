/*
 * Fetches the option schema for one hub variable in the background and broadcasts the outcome.
 * doWork reads filterId, hudId and a JSON-encoded HubVariableDef from its input data, then
 * requests the variable schema through the display service. It turns NOT_FOUND, UNAUTHORIZED and
 * FORBIDDEN responses into exceptions and parses any other response into a HubVariableResBody.
 * Every exception thrown inside the try block becomes a Status rather than a worker failure.
 * Unless the worker was stopped, it then posts FILTER_OPTION_SYNC_FINISHED with the filterId and a
 * placeholder holding the parsed body or null together with that status.
 */
package com.brabelia.horizonapp.reporting.filters.filter.operations

import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import app.api.ApiStatusChecks
import app.api.RequestLambda
import net.brimeza.ApiException
import net.brimeza.AppContextHolder
import net.brimeza.ConnectionUnavailableException
import net.brimeza.InvalidHostException
import net.brimeza.UnauthorizedException
import com.brabelia.horizonapp.generated.filters.HubVariableDef
import com.brabelia.horizonapp.generated.sync.HubVariableResBody
import com.fenlanor.platform.framework.operations.BaseOperation
import com.fenlanor.platform.generated.core.ApiStatusCode
import app.dashboard4.DashboardDatatableUnavailableError
import app.error.AppError
import json.JsonWrapping
import messaging.MessageEvent
import util.ViewListUtils.evaluateTriggers
import util.ViewListUtils.getDisplayService
import app.placeholder.HubVariablePlaceholder
import app.status.ErrorStatus
import app.status.Status2 as Status

class SingleMultiOptionsOperation(
    appContext: Context,
    workerParams: WorkerParameters
) : BaseOperation(appContext, workerParams) {

    override suspend fun doWork(): Result {
        if (isStopped) return Result.success()
        
        // These are declared outside the try block so the finish event can still be posted after a
        // failure; filterId stays empty when its own lookup is what failed.
        var filterId = ""
        var placeholder: HubVariableResBody? = null
        var error: Status = Status.none
        
        try {
            
            filterId = inputData.getString("filterId") 
                ?: throw ApiException("Single multi options missing filterId parameter")
            // A missing hudId silently becomes 0, and nothing below rejects that value.
            val hudId = inputData.getLong("hudId", 0L)
            val hubVariableDefJson = inputData.getString("hubVariableDef") 
                ?: throw ApiException("Single multi options missing hubVariableDef parameter")
            val hubVariableDef = JsonWrapping.gson().fromJson<HubVariableDef>(hubVariableDefJson, HubVariableDef::class.java)
            
            evaluateTriggers(
                listOf(
                    AppError.ofMessage("Single Multi Filter Network Error"),
                    AppError.getOrCreate("Single Multi Filter Invalid Host", InvalidHostException()),
                    AppError.ofDescription("Single Multi Filter Error")
                )
            , true)

            val apiResponse = getDisplayService(RequestLambda
                .instance)
                .forCorrelationId(correlationId)
                .getVariableSchema(hudId, hubVariableDef.dataset, hubVariableDef.table, hubVariableDef.variable)

            // The three codes passed here are the same ones the when below turns into exceptions.
            ApiStatusChecks.checkStatusCode(
                apiResponse, arrayOf(
                ApiStatusCode.NOT_FOUND,
                ApiStatusCode.UNAUTHORIZED,
                ApiStatusCode.FORBIDDEN
            ))

            // Any status other than the three matched here falls through to body parsing.
            when (apiResponse.statusCode) {
                ApiStatusCode.NOT_FOUND -> {
                    // Logging happens only once the app context holder is initialized; the throw
                    // happens either way.
                    if (AppContextHolder.initialized) {
                        Log.e("PlatformLib", "‼️ Variable schema is no longer available", null)
                    }
                    throw DashboardDatatableUnavailableError()
                }

                ApiStatusCode.UNAUTHORIZED, ApiStatusCode.FORBIDDEN -> {
                    if (AppContextHolder.initialized) {
                        Log.e("PlatformLib", "‼️ Variable schema has unauthorized access", null)
                    }
                    throw UnauthorizedException()
                }

                else -> {

                }
            }

            val responseContent = apiResponse.toText(false)
            placeholder = HubVariableResBody.fromJson(responseContent)

        } catch (e: Exception) {
            // Resetting here guarantees the event never carries options together with an error
            // status.
            placeholder = null

            // Connection and host failures map to noConnection; anything else, including missing
            // parameters and the status errors thrown above, becomes an ErrorStatus tagged with
            // the correlation id.
            error = if (e is ConnectionUnavailableException || e is InvalidHostException) {
                Status.noConnection
            } else {
                ErrorStatus(e, correlationId)
            }
        }
        
        // A worker cancelled while the request was running posts no event.
        if (isStopped) return Result.success()

        MessageEvent.of("FILTER_OPTION_SYNC_FINISHED").post(
            filterId,
            HubVariablePlaceholder(placeholder, error)
        )
        
        // The worker returns success even after a failure, so WorkManager does not retry it;
        // errors reach listeners only through the posted status.
        return Result.success()
    }
}
