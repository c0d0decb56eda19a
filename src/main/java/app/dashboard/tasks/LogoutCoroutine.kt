package app.dashboard.tasks

import app.auth2.LogoutSuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.brimeza.ServiceRegistry
import util.authService

internal class LogoutCoroutine {

    suspend fun run() {
        val authService = ServiceRegistry.authService()
        // The logout (the user, the tokens, then the SSO session) runs on the IO dispatcher, so the
        // calling thread is not blocked.
        withContext(Dispatchers.IO) {
            LogoutSuspendLambda(authService, null).invokeSuspend(Unit)
        }
    }
}
