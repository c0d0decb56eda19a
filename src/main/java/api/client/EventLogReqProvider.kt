/*
 * Uploads event logs for sync through an ApiService built once from the configured API version.
 * uploadEventLogs calls checkConnection first, then posts the JSON form of the request body to a
 * fixed endpoint.
 */
package api.client

import app.response.ApiResponse2 as WrappedApiResponse
import app.api.ApiConfig
import app.api.ApiRequest2
import app.api.ApiResponse2
import app.api.ApiUrls
import app.sync.providers.SyncReqProvider
import com.fenlanor.platform.generated.sync.EventLogReqBody

class EventLogReqProvider(
    apiRequest: ApiRequest2,
    apiConfig: ApiConfig,
    tag: String?,
    urls: ApiUrls
): ApiClient<ApiUrls>(apiRequest, apiConfig, tag, urls), SyncReqProvider {

    @JvmField
    val apiService = ServiceBuilder(ApiService::class.java, apiConfig.apiVersion)
        .create()

    override suspend fun uploadEventLogs(request: EventLogReqBody): ApiResponse2 {
        checkConnection("uploadEventLogsAsync")

        // The raw service reply is wrapped in the aliased app.response type, which the method
        // returns as the ApiResponse2 the interface declares.
        return WrappedApiResponse(
            apiService.postRequest(
                "https://ws.euro.example/mobilestudio/api/configs/eventlogs",
                toJsonBody(request)
            )
        )
    }
}
