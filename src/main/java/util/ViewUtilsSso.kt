@file:JvmName("ViewUtilsKt")
@file:JvmMultifileClass

package util

import net.brimeza.ServiceRegistry
import app.auth2.SsoSession

/* The SSO session lookup of the util.ViewUtilsKt facade; it builds with app/auth2/SsoSession. */

fun ServiceRegistry.ssoSession(): SsoSession = ServiceRegistry.instance.resolve(SsoSession::class.java)
