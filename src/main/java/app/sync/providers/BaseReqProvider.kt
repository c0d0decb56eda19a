/*
 * Base for request providers that holds the request, the API config and a URL set. checkConnection
 * throws ConnectionUnavailableException, naming the request, when the storage service reports no
 * network. getAuthorization returns refreshToken's result as a string.
 */
package app.sync.providers

import app.api.ApiConfig
import app.api.ApiRequest2
import app.api.ApiUrls
import net.brimeza.ConnectionUnavailableException
import net.brimeza.ServiceRegistry

abstract class BaseReqProvider<T : ApiUrls>(
    val request: ApiRequest2,
    val provider: ApiConfig,
    val tag: String,
    val config: T
) {

    @Throws(ConnectionUnavailableException::class)
    fun checkConnection(reqName: String) {
        if (!ServiceRegistry.storageService.networkState.connected) {
            val msg = "Request[$reqName] is skipped. Connection is not available"
            throw ConnectionUnavailableException(msg)
        }
    }


    suspend fun getAuthorization(reqName: String): String {
        val bearerToken = provider.refreshToken(reqName)
        return "$bearerToken"
    }
}
