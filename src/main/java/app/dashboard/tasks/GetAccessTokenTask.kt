/*
 * Resolves TokenService from the service registry and returns its active auth for the given token.
 */
package app.dashboard.tasks

import net.brimeza.ServiceRegistry
import app.auth2.TokenService

class GetAccessTokenTask(private val token: String?) {
    suspend fun run() =
        ServiceRegistry.instance.resolve(TokenService::class.java).getActiveAuth(token)
}
