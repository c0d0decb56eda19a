/*
 * Sends inbox requests through a Retrofit InboxApi service and wraps each raw Retrofit response in
 * ApiResponse2<String>. Every method follows the same order: call checkConnection with the
 * method's name, build the URL with urlFactory, fetch the authorization for tag, then call the
 * service with the URL, token and tag. The service is built once per instance for the configured
 * API version.
 */
package com.brabelia.horizonapp.sync.retrofit

import api.client.ApiClient
import app.api.ApiConfig
import app.api.ApiRequest2
import app.remote.InboxApi
import app.response.ApiResponse2
import app.sync.InboxProvider
import com.brabelia.horizonapp.generated.sync.InboxBatchReqBody
import com.brabelia.horizonapp.generated.urls.InboxUrlFactory
import retrofit2.Response

class RfInboxReqProvider(
  apiRequest: ApiRequest2,
  apiConfig: ApiConfig,
  tag: String,
  val urlFactory: InboxUrlFactory
) : ApiClient<InboxUrlFactory>(apiRequest, apiConfig, tag, urlFactory), InboxProvider {
  val retrofitApi: InboxApi = ApiClient.ServiceBuilder(
    InboxApi::class.java,
    apiConfig.apiVersion
  ).create()

  override suspend fun postInboxBatch(body: InboxBatchReqBody): ApiResponse2<String> {
    checkConnection("postInboxBatch")
    val url = urlFactory.postInboxBatch()
    val token = getAuthorization(tag)
    // Only the batch post sends a body, which is turned into JSON before the call.
    val jsonBody = toJsonBody(body)
    return ApiResponse2(retrofitApi.postBatch(url, token, tag, jsonBody))
  }

  override suspend fun getInboxMessage(messageId: String): ApiResponse2<String> {
    checkConnection("getInboxMessage")
    val url = urlFactory.getInboxMessage(messageId)
    val token = getAuthorization(tag)
    return ApiResponse2(retrofitApi.getMessage(url, token, tag))
  }

  override suspend fun getInboxMessages(offset: Int, limit: Int): ApiResponse2<String> {
    checkConnection("getInboxMessages")
    val url = urlFactory.getInboxMessages(offset, limit)
    val token = getAuthorization(tag)
    return ApiResponse2(retrofitApi.getMessages(url, token, tag))
  }
}
