/*
 * Declares three suspending calls. Each takes a generated request body and returns an
 * ApiResponse2, so callers must run them from a coroutine and read the outcome from that response.
 */
package app.sync

import app.api.ApiResponse2
import com.brabelia.horizonapp.generated.sync.AuthCodeReqBody
import com.brabelia.horizonapp.generated.sync.AuthLoginReqBody
import com.brabelia.horizonapp.generated.sync.AuthRefreshReqBody

/** The login and token calls of the API; AuthReqProvider makes them. */
interface AuthReqApi {
    suspend fun refreshToken(body: AuthRefreshReqBody): ApiResponse2

    suspend fun exchangeCode(body: AuthCodeReqBody): ApiResponse2

    suspend fun getLoginUrl(request: AuthLoginReqBody): ApiResponse2
}
