package app.dashboard.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.brimeza.ServiceRegistry
import util.authService

internal class LogoutCoroutine {

    suspend fun run() {
        val authService = ServiceRegistry.authService()
        // The logout call runs on the IO dispatcher, so the calling thread is not blocked.
        withContext(Dispatchers.IO) {
            authService.logout()
        }
    }
}
