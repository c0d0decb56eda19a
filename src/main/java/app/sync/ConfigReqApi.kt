/*
 * Declares suspending calls for device setup, device registration and removal, and user info.
 * setup takes no body, while the others each take a generated request body. Every call returns an
 * ApiResponse2 and must run from a coroutine.
 */
package app.sync

import app.api.ApiResponse2
import com.brabelia.horizonapp.generated.sync.ConfigUserInfoReqBody
import com.fenlanor.platform.generated.sync.DeviceRegisterReqBody
import com.fenlanor.platform.generated.sync.DeviceUnregisterReqBody

/** The device setup and registration calls of the API; ConfigReqProvider makes them. */
interface ConfigReqApi {
    suspend fun setup(): ApiResponse2

    suspend fun unregisterDevice(request: DeviceUnregisterReqBody): ApiResponse2

    suspend fun getCurrentInfo(request: ConfigUserInfoReqBody): ApiResponse2

    suspend fun registerDevice(registerRequest: DeviceRegisterReqBody): ApiResponse2
}
