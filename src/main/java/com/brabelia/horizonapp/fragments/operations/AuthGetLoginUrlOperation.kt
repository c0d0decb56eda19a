/*
 * Runs as a background worker that asks the auth API for a login URL and broadcasts the outcome on
 * the AUTH_GET_LOGIN_URL_FINISHED message event. Both outcomes travel in a DashboardLoadFailure:
 * the parsed response body on success, or null plus an ErrorStatus tagged with the correlation id
 * on any exception.
 */
package com.brabelia.horizonapp.fragments.operations

import android.content.Context
import androidx.work.WorkerParameters
import app.api.RequestLambda
import api.checkStatusCode
import app.status.ErrorStatus
import util.ViewListUtils.getAppService
import com.brabelia.horizonapp.generated.sync.AuthLoginReqBody
import com.brabelia.horizonapp.generated.sync.AuthLoginResBody
import com.fenlanor.platform.framework.operations.BaseOperation
import dashboard.state.DashboardLoadFailure
import messaging.MessageEvent

class AuthGetLoginUrlOperation(appContext: Context, workerParams: WorkerParameters) :
    BaseOperation(appContext, workerParams) {

    override suspend fun doWork(): Result {
        if (isStopped) return Result.failure()
        val result = try {
            val authServices = getAppService(RequestLambda.instance).withCorrelationId(correlationId)
            val authLoginResponseDto = AuthLoginReqBody("YOUR_APP_KEY")
            val res = authServices.getLoginUrl(authLoginResponseDto)
            res.checkStatusCode()
            DashboardLoadFailure(AuthLoginResBody.fromJson(res.json()))
        } catch (e: Exception) {
            DashboardLoadFailure(null, ErrorStatus(e, correlationId))
        }

        // A worker stopped during the request posts nothing and reports failure. Otherwise it
        // reports success even when the request itself failed.
        if (isStopped) return Result.failure()
        MessageEvent.of("AUTH_GET_LOGIN_URL_FINISHED").post("", result)
        return Result.success()
    }
}
