/*
 * Every caller of getActiveAuth queues on one mutex and checks expiry only after taking it. Once
 * one caller has refreshed, the callers behind it find a later expireAt and skip the call. Each
 * refresh answer is stored as a ServerStatus, which status() returns.
 */
package app.auth2

import app.api.ApiStatusChecks
import app.api.RequestLambda
import app.platform.ServerStatus
import com.brabelia.horizonapp.generated.sync.AuthRefreshReqBody
import com.brabelia.horizonapp.generated.sync.AuthTokenResBody
import com.fenlanor.platform.generated.core.ApiStatusCode
import java.time.ZonedDateTime
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import messaging.MessageEvent
import net.brimeza.RefreshTokenExpiredException
import net.brimeza.ServiceRegistry
import services.AppService
import util.wrapString

/**
 * Hands out the authorization that requests are signed with. An expired access token is first
 * refreshed with the refresh token; one refresh runs at a time, so requests that wait for it use
 * the new token.
 */
class TokenService {
    private val refreshing = Mutex()

    /** How the last token refresh ended; OfflineResponder reads it to tell test servers apart. */
    private var lastStatus = ServerStatus(0, "", "")

    fun status(): ServerStatus = lastStatus

    /** The "type token" authorization of the signed-in user; correlationId tags the refresh call. */
    suspend fun getActiveAuth(correlationId: String?): String = refreshing.withLock {
        val authService = ServiceRegistry.instance.resolve(AuthService::class.java)
        val authInfo = authService.authInfo
        // Example: with expireAt at 10:00, a call at 10:01 refreshes first, while a call at 09:59
        // uses the stored token.
        if (authInfo.expireAt.isBefore(ZonedDateTime.now())) {
            val response = RequestLambda.instance.get(AppService::class.java)
                .withCorrelationId(correlationId ?: "")
                .refreshToken(AuthRefreshReqBody("YOUR_APP_KEY", authInfo.refreshToken))
            // A refresh token the server no longer takes ends the session.
            val status = response.statusCode
            // Stored before the status is judged, so status() also reflects refreshes that failed.
            lastStatus = ServerStatus(status.raw, response.toText(true), "refreshToken")
            if (status == ApiStatusCode.UNAUTHORIZED || status == ApiStatusCode.FORBIDDEN) {
                // Home's logout listener ends it, with the "login expired" banner.
                MessageEvent.logout.post("", true)
                throw RefreshTokenExpiredException()
            }
            // Other failing codes are left to checkStatusCode, with none excluded, before the body
            // is parsed and saved.
            ApiStatusChecks.checkStatusCode(response, arrayOf())
            authService.saveAuthToken(response.toText(false).wrapString().parseAs(AuthTokenResBody::class.java))
        }
        // Reads authService again rather than the earlier authInfo, so a token saved just above is
        // the one used; tokenType "Bearer" and accessToken "abc" give "Bearer abc".
        authService.authInfo.tokenType + " " + authService.authInfo.accessToken
    }
}
