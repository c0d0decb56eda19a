/*
 * Issues the device and configuration calls for ConfigReqApi through a service built for AuthApi,
 * with URLs supplied by ConfigUrlFactory. Each method runs the inherited connection check before
 * any request, and returns the raw response wrapped in ApiResponse2<String>. Only setup and
 * getCurrentInfo obtain a value from getAuthorization and send it, while device registration and
 * unregistration post their JSON bodies with just the user agent.
 */
package app.remote

import api.client.ApiClient
import app.api.ApiConfig
import app.api.ApiRequest2
import app.response.ApiResponse2
import app.sync.ConfigReqApi
import com.brabelia.horizonapp.generated.sync.ConfigUserInfoReqBody
import com.brabelia.horizonapp.generated.urls.ConfigUrlFactory
import com.fenlanor.platform.generated.sync.DeviceRegisterReqBody
import com.fenlanor.platform.generated.sync.DeviceUnregisterReqBody
import retrofit2.Response

class ConfigReqProvider(apiRequest: ApiRequest2, config: ApiConfig, val userAgent: String, val requests: ConfigUrlFactory)
    : ApiClient<ConfigUrlFactory>(apiRequest, config, userAgent, requests), ConfigReqApi {
  private val service: AuthApi = ServiceBuilder(AuthApi::class.java, config.apiVersion).create()

  override suspend fun setup(): ApiResponse2<String> {
    checkConnection("setupAsync")
    val token = requests.setup()
    // The authorization is requested from getAuthorization at call time rather than held in a
    // field of the provider.
    val auth = getAuthorization(userAgent)
    return ApiResponse2(service.getStatus(token, auth, userAgent))
  }

  override suspend fun unregisterDevice(request: DeviceUnregisterReqBody): ApiResponse2<String> {
    checkConnection("unregisterDeviceAsync")
    return ApiResponse2(service.postStart(requests.unregisterDevice(), userAgent, toJsonBody(request)))
  }

  override suspend fun getCurrentInfo(request: ConfigUserInfoReqBody): ApiResponse2<String> {
    checkConnection("getCurrentInfo")
    val url = requests.me()
    val auth = getAuthorization(userAgent)
    return ApiResponse2(service.postWithAuth(url, auth, userAgent, toJsonBody(request)))
  }

  override suspend fun registerDevice(registerRequest: DeviceRegisterReqBody): ApiResponse2<String> {
    checkConnection("registerDeviceAsync")
    return ApiResponse2(service.postRegister(requests.registerDevice(), userAgent, toJsonBody(registerRequest)))
  }
}
