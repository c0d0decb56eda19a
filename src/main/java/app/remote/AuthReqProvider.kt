/*
 * Sends the three authentication calls (token refresh, code exchange and login URL) as JSON posts
 * through a service built for PostRequestApi, each aimed at a URL produced by the AuthUrlFactory.
 * Every call first runs the inherited connection check, then serialises its body with toJsonBody,
 * and wraps the raw Retrofit response in ApiResponse2<String>.
 */
package app.remote

import api.client.ApiClient
import app.api.ApiConfig
import app.api.ApiRequest2
import app.response.ApiResponse2
import app.sync.AuthReqApi
import com.brabelia.horizonapp.generated.sync.AuthCodeReqBody
import com.brabelia.horizonapp.generated.sync.AuthLoginReqBody
import com.brabelia.horizonapp.generated.sync.AuthRefreshReqBody
import com.brabelia.horizonapp.generated.urls.AuthUrlFactory
import retrofit2.Response

class AuthReqProvider(apiRequest: ApiRequest2, config: ApiConfig, val userAgent: String, val requests: AuthUrlFactory)
    : ApiClient<AuthUrlFactory>(apiRequest, config, userAgent, requests), AuthReqApi{
  /**
   * Built once per provider from the configured API version and reused by every call below.
   */
  private val service: PostRequestApi = ServiceBuilder(PostRequestApi::class.java, config.apiVersion).create()

  override suspend fun refreshToken(body: AuthRefreshReqBody): ApiResponse2<String> {
    checkConnection("refreshToken")
    return ApiResponse2(service.submitFeedback(requests.refreshToken(), userAgent, toJsonBody(body)))
  }

  override suspend fun exchangeCode(body: AuthCodeReqBody): ApiResponse2<String> {
    checkConnection("exchangeCode")
    return ApiResponse2(service.submitSession(requests.exchangeCode(), userAgent, toJsonBody(body)))
  }

  override suspend fun getLoginUrl(request: AuthLoginReqBody): ApiResponse2<String> {
    checkConnection("getLoginUrl")
    return ApiResponse2(service.submitAnswers(requests.login(), userAgent, toJsonBody(request)))
  }
}
