/*
 * Fetches the device setup from the config API. When the returned user differs from the stored
 * one, it resets local state for that user: it logs out any previous user, stores the new secure
 * token, reopens the realms with it, and saves the user info, supported features, studio host and
 * inbox data. It then queues a REGISTER_DEVICE ConfigUserDeviceOperation on the CONFIG queue and
 * posts KEY_AUTH_PROCESS_URL_FINISHED with a DashboardLoadFailure that carries no error, or an
 * ErrorStatus if any step throws. It returns success on every path.
 */
package com.brabelia.horizonapp.fragments.operations

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.api.RequestLambda
import api.checkStatusCode
import app.persistence.InboxRepository
import app.platform.PlatformStores
import app.util.getInboxInfo
import app.util.getStudioHost
import app.util.getSupportedFeatures
import app.realm.config.RealmConfigRegistry
import app.status.ErrorStatus
import util.ViewListUtils.getDeviceService
import app.work2.WorkStash
import com.brabelia.horizonapp.generated.sync.ConfigSetupResBody
import com.fenlanor.platform.framework.operations.BaseOperation
import dashboard.state.DashboardLoadFailure
import messaging.MessageEvent
import net.brimeza.ServiceRegistry

class ConfigSetupOperation(appContext: Context, workerParams: WorkerParameters) :
	BaseOperation(appContext, workerParams) {
	
	override suspend fun doWork(): Result {
		super.doWork()
		if (isStopped) return Result.success()
		try {
			
			val res = getDeviceService(RequestLambda.instance).withCorrelationId(correlationId).setup()
			res.checkStatusCode()
			
			val setupResponseNew = ConfigSetupResBody.fromJson(res.json())
			val thisUserId = setupResponseNew.user.userId
			val prevUserId = ServiceRegistry.authService().userInfo.userId
			// When the user is the same, none of the reset runs, but device registration is still
			// queued below.
			if (thisUserId != prevUserId) {
				val authService = ServiceRegistry.authService()
				// Logout runs only when the stored userId is greater than 0.
				if (authService.userInfo.userId > 0) authService.logout()
				
				val deviceInfo = ServiceRegistry.sessionService
				deviceInfo.store.writeSecret(setupResponseNew.secureToken)
				// The realms are reopened only after the new token has been written. The true flag
				// here differs from the false passed at app startup.
				RealmConfigRegistry.initRealms(setupResponseNew.secureToken, true)

				authService.saveUserInfo(setupResponseNew.user)

				// Save supported features
				getSupportedFeatures(PlatformStores.instance).save(setupResponseNew.supportedFeatures.toSet())
				// Save Studio Host
				getStudioHost(PlatformStores.instance).save(setupResponseNew.studioHost)
				// Save inbox info
				val inboxInfo = setupResponseNew.inboxInfo
				getInboxInfo(PlatformStores.instance).save(inboxInfo)
				// Inbox messages are saved only when the returned inbox info is enabled, while the
				// inbox info itself is always saved.
				if (inboxInfo.enabled) {
					val inboxRepository = InboxRepository()
					inboxRepository.saveMessages(setupResponseNew.messages, true)
				}
			}
			
			// A stop at this point skips queueing and posting, yet the worker still reports
			// success.
			if (isStopped) return Result.success()
			val request = OneTimeWorkRequest.Builder(ConfigUserDeviceOperation::class.java)
				.setInputData(workDataOf("type" to "REGISTER_DEVICE", "correlationId" to correlationId))
				.build()
			WorkStash.enqueueWork("CONFIG", request)
			MessageEvent.KEY_AUTH_PROCESS_URL_FINISHED.post("", DashboardLoadFailure(null))
		} catch (e: Exception) {
			MessageEvent.KEY_AUTH_PROCESS_URL_FINISHED.post("", DashboardLoadFailure(null, ErrorStatus(e, correlationId)))
		}
		
		return Result.success()
	}
}
