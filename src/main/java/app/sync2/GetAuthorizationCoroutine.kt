/*
 * Returns an authorization string for a server. It reuses the token cached in the sync context
 * until its expiry date, and otherwise fetches a new one with the server's client id and secret.
 * The whole lookup runs under the context's mutex, so concurrent callers wait and only one caller
 * at a time fetches a fresh token.
 */
package app.sync2

import api.model.ClientCredentials
import auth.AccessToken
import app.db.DbContext
import errors.CompositeException
import model.AuthToken
import util.ChartUtilsKt.wrapDate
import java.util.Date
import kotlinx.coroutines.sync.withLock

internal class GetAuthorizationCoroutine(private val syncContext: SyncContext, private val serverId: String) {
    suspend fun run(): String {
        syncContext.mutex.withLock {
            val dbContext = DbContext.instance
                ?: throw Exception("☠️ DbContext is not configured. Please configure.")
            val server = dbContext.getServer().getServer(serverId)
                ?: throw CompositeException("Failed to get server")

            if (server.`getClientId$mobilesdk_release`().isEmpty() || server.`getClientSecret$mobilesdk_release`().isEmpty()) {
                throw CompositeException("Client information is missing.")
            }

            // Reuse the cached token while it has not expired yet.
            val cached = syncContext.responseCache[serverId]
            if (cached?.accessToken?.isNotEmpty() == true) {
                val expiryDate = cached.expireDate
                if (expiryDate != null) {
                    if (Date() < expiryDate)
                        return cached.authorization
                }
            }

            val client = ClientCredentials(server.`getClientId$mobilesdk_release`(), server.`getClientSecret$mobilesdk_release`())
            val request = syncContext.owner.syncModule.request
            syncContext.responseCache[serverId] = request.getAuthToken(serverId, client)
                .toJson(AuthToken::class.java)
                .let {
                    // The expiry is set 15 minutes earlier than the one the server gives:
                    // expiresIn 3600 gives 3600 / 60 - 15 = 45 minutes from now. Values under 900
                    // give a date that has already passed, so the next call fetches again.
                    AccessToken(
                        it.accessToken,
                        wrapDate(wrapDate(Date()).addMinutes(it.expiresIn / 60 - 15)).formatUtc(),
                        it.tokenType
                    )
                }

            return syncContext.responseCache[serverId]!!.authorization
        }
    }
}

/** The client-credentials authorization that the request provider asks for when the host gives no token. */
internal suspend fun SyncContext.getAuthorization(serverId: String): String =
    GetAuthorizationCoroutine(this, serverId).run()
