/*
 * Runs one of three device or user sync tasks as a background work request, chosen by the "type"
 * input string naming a DashboardAction. Loading user info sends recent dashboard IDs to the
 * device service, then stores the returned user, system settings and dashboard names. Registering
 * and unregistering exchange the stored push token, device token and install ID with the same
 * service, and rewrite those stored values on success. Each task catches and logs its own
 * exceptions, so the work result depends only on the input being valid and the work not being
 * stopped at entry.
 */
package com.brabelia.horizonapp.fragments.operations

import android.content.Context
import androidx.work.WorkerParameters
import app.api.RequestLambda
import api.checkStatusCode
import net.brimeza.ApiException
import net.brimeza.RefreshTokenExpiredException
import net.brimeza.ServiceRegistry
import com.brabelia.horizonapp.generated.sync.ConfigUserInfoReqBody
import com.brabelia.horizonapp.generated.sync.ConfigUserInfoResBody
import com.fenlanor.platform.framework.operations.BaseOperation
import com.fenlanor.platform.generated.core.ApiStatusCode
import com.fenlanor.platform.generated.core.PlatformType
import com.fenlanor.platform.generated.sync.DeviceRegisterReqBody
import com.fenlanor.platform.generated.sync.DeviceRegisterResBody
import com.fenlanor.platform.generated.sync.DeviceUnregisterReqBody
import app.logging.Logging
import messaging.MessageEvent
import app.persistence.DashboardRepository
import app.persistence.UpdateDashboardStringAction
import app.platform.DevicePrefs
import app.platform.PlatformStores
import dashboard.state.DashboardAction
import app.util.getStudioHost
import app.util.getSupportedFeatures
import app.util.getUserInstallId
import util.ViewListUtils.getDeviceService

class ConfigUserDeviceOperation(appContext: Context, workerParams: WorkerParameters) :
    BaseOperation(appContext, workerParams) {

    override suspend fun doWork(): Result {
        super.doWork()
        // A stopped worker returns before reading input, so no request is sent.
        if (isStopped) return Result.Failure()

        val typeStr = inputData.getString("type")
            ?: throw ApiException("ConfigUserDevice missing type parameter")

        // valueOf throws for any string that is not an exact enum name, so the worker fails before
        // any request is made.
        val type = DashboardAction.valueOf(typeStr)
        when (type) {
            DashboardAction.LOAD_USER -> downloadCurrentInfo()
            DashboardAction.REGISTER_DEVICE -> registerDevice()
            DashboardAction.UNREGISTER_DEVICE -> unregisterDevice()
        }

        // Success is returned even when the chosen task logged an error, because each task
        // swallows its exceptions.
        return Result.Success()
    }

    suspend fun downloadCurrentInfo() {
        try {
            val dashRepo: DashboardRepository = DashboardRepository()
            // At most three dashboards are sent; with none, an empty ID list is sent.
            val recentDashboards = dashRepo.getRecentDashboards(3)
            val dashIds = recentDashboards.mapTo(ArrayList(recentDashboards.size)) { it.remoteId }

            val service = getDeviceService(RequestLambda.instance).withCorrelationId(correlationId)
            val reqBody = ConfigUserInfoReqBody(dashIds)
            val request = service.getCurrentInfo(reqBody)
            request.checkStatusCode()

            val responseBody = request.json()

            // Save user and system info
            val resBody = ConfigUserInfoResBody.fromJson(responseBody)
            ServiceRegistry.authService().saveUserInfo(resBody.user)
            val platformStores = PlatformStores.instance
            // The list is turned into a set, so duplicate feature entries collapse to one.
            getSupportedFeatures(platformStores).value = resBody.system.supportedFeatures.toSet()
            getStudioHost(platformStores).value = resBody.system.studioHost

            // Each dashboard name in the response is written in its own transaction, keyed by the
            // dashboard ID the server returns.
            resBody.dashboards.forEach {
                dashRepo.executeTransaction(
                    UpdateDashboardStringAction(
                        dashRepo,
                        it.dashboardId,
                        it.name
                    )
                )
            }

            // Stored data is already updated by this point; a stop here only skips the
            // notification.
            if (isStopped) return

            MessageEvent.of("USER_INFO_UPDATED").post("", null)
        } catch (e: Exception) {
            logError("Failed do donwload current info", e)
        }
    }

    suspend fun registerDevice() {
        try {
            val deviceStore = DevicePrefs.instance
            val pushToken = DevicePrefs.pushToken.value

            // Without a push token there is nothing to register, so the task ends quietly.
            if (pushToken.isEmpty()) return

            val serviceRegistry = ServiceRegistry.instance
            val user = serviceRegistry.authService().userInfo
            val userId = user.userId
            val endUserListId = user.endUserListId
            // A user ID of 0 is treated as no signed-in user, and registration is skipped.
            if (userId == 0L) return

            val installId = getUserInstallId(deviceStore).value
            val deviceToken = DevicePrefs.deviceToken.value

            val service = getDeviceService(RequestLambda.instance).withCorrelationId(correlationId)

            val deviceInfo = serviceRegistry.sessionService
            val reqBody = DeviceRegisterReqBody(
                "YOUR_APP_KEY",
                deviceToken,
                installId,
                userId,
                endUserListId,
                "ExampleCorp",
                "HorizonsApp",
                DevicePrefs.pushToken.value,
                deviceInfo.osVersion,
                PlatformType.ANDROID.raw,
                deviceInfo.appVersion
            )
            // Checked after building the body and before the network call, so a stopped worker
            // sends nothing.
            if (isStopped) return

            val request = service.registerDevice(reqBody)
            request.checkStatusCode()

            // Save device token and reset install ID
            val responseBody = request.json()

            val resBody = DeviceRegisterResBody.fromJson(responseBody)
            DevicePrefs.deviceToken.value = resBody.deviceToken

            // The install ID is reset only after the response parses, so a failed call leaves it
            // for a later attempt.
            getUserInstallId(deviceStore).value = 0
            Logging.instance.info("Register device success")

        } catch (e: Exception) {
            logError("Failed to register device", e)
        }
    }

    suspend fun unregisterDevice() {
        try {
            val deviceStore = DevicePrefs.instance
            val deviceToken = DevicePrefs.deviceToken.value
            val installId = getUserInstallId(deviceStore).value

            // Returns only when both identifiers are absent: token "" with install ID 0 returns,
            // but token "" with install ID 5 still sends a request.
            if (deviceToken.isNullOrEmpty() && installId <= 0) return

            val service = getDeviceService(RequestLambda.instance).withCorrelationId(correlationId)
            val reqBody = DeviceUnregisterReqBody(
                "YOUR_APP_KEY",
                deviceToken,
                installId
            )
            val request = service.unregisterDevice(reqBody)
            // NOT_FOUND is passed to the status check here, unlike the other two requests.
            request.checkStatusCode(ApiStatusCode.NOT_FOUND)

            // Clearing both values makes a later unregister return early at the check above.
            DevicePrefs.deviceToken.value = ""
            getUserInstallId(deviceStore).value = 0
            Logging.instance.info("Unregister device success")

        } catch (expiredToken: RefreshTokenExpiredException) {
            logError("Unregister device is failed due to expired refresh token", expiredToken)
        } catch (e: Exception) {
            logError("Unregister device is failed", e)
        }
    }
}
