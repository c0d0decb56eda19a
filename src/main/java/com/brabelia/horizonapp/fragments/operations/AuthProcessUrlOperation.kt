/*
 * Exchanges the auth code and state from the worker input for a token, saves that token through
 * the auth service, and then queues ConfigSetupOperation on the CONFIG work queue. Errors are not
 * reported as worker failure. They are posted on KEY_AUTH_PROCESS_URL_FINISHED as a
 * DashboardLoadFailure with a banner message, and the worker still returns success unless stopped.
 * On success nothing is posted here; ConfigSetupOperation posts the same event when it finishes.
 */
package com.brabelia.horizonapp.fragments.operations

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.api.RequestLambda
import api.checkStatusCode
import app.banner.BannerMessage
import app.logging.Logging
import app.status.ErrorStatus
import util.ViewListUtils.getAppService
import app.work2.WorkStash
import com.brabelia.horizonapp.generated.sync.AuthCodeReqBody
import com.brabelia.horizonapp.generated.sync.AuthTokenResBody
import com.fenlanor.platform.framework.operations.BaseOperation
import dashboard.state.DashboardLoadFailure
import messaging.MessageEvent
import net.brimeza.ApiException
import net.brimeza.ServiceRegistry

class AuthProcessUrlOperation(appContext: Context, workerParams: WorkerParameters) :
    BaseOperation(appContext, workerParams) {

    override suspend fun doWork(): Result {
        if (isStopped) return Result.failure()
        val processingSSORedirect = inputData.getBoolean("ssoRedirect", false)
        try {
            // A missing url or state input throws ApiException, which the catch below turns into a
            // posted error.
            val authUrl = inputData.getString("url") ?: throw ApiException("ProcessUrl missing host parameter")
            val authState = inputData.getString("state") ?: throw ApiException("ProcessUrl missing state parameter")
            val routingService = ServiceRegistry.authService()
            val authServices = getAppService(RequestLambda.instance).withCorrelationId(correlationId)
            val authLoginResponseDto = AuthCodeReqBody("YOUR_APP_KEY",authUrl, authState)
            val res = authServices.exchangeCode(authLoginResponseDto)
            res.checkStatusCode()
            AuthTokenResBody.fromJson(res.json()).let {
                routingService.saveAuthToken(it)
                Logging.logInfo("Exchange code success")
            }
            // Config setup is queued only after the token has been saved.
            setupInfo(correlationId)
        } catch (e: Exception) {
            // With ssoRedirect true the banner text reads "SSO redirect Login error"; otherwise it
            // reads "Login error".
            val messagePrefix = if (processingSSORedirect) "SSO redirect " else ""
            MessageEvent.KEY_AUTH_PROCESS_URL_FINISHED.post(
                "",
                DashboardLoadFailure(
                    null,
                    ErrorStatus(
                        BannerMessage.fromException(
                            e,
                            correlationId,
                            "${messagePrefix}Login error",
                        ),
                        e,
                    ),
                ),
            )
        }

        if (isStopped) return Result.failure()
        return Result.success()
    }

    private fun setupInfo(correlationId: String){
        val request = OneTimeWorkRequest.Builder(ConfigSetupOperation::class.java)
            .setInputData(workDataOf("correlationId" to correlationId))
            .build()
        // The correlation id is passed as input so the follow-up work carries the same id.
        WorkStash.enqueueWork("CONFIG", request)
    }
}
