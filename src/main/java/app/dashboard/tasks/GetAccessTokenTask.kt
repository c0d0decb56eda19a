package app.dashboard.tasks

import net.brimeza.ServiceRegistry
import util.tokenService

/**
 * A null token is passed on to getActiveAuth unchanged.
 */
class GetAccessTokenTask(private val token: String?) {
    suspend fun run() =
        ServiceRegistry.authServiceType.tokenService().getActiveAuth(token)
}
