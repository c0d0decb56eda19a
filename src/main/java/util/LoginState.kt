package util

import app.auth2.AuthService
import net.brimeza.ServiceRegistry

/** The signed-in user and tokens, as the SDK's host parameters and access token read them. */
fun ServiceRegistry.getLoginState(): AuthService = authService()
