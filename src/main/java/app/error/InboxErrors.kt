/*
 * Adds three inbox errors to AppError.ErrorFactory: malLogin and emptyInbox pass getOrCreate a
 * name with an exception, while connection passes ofMessage a name only.
 */
package app.error

import net.brimeza.ApiException
import net.brimeza.ConnectionUnavailableException
import net.brimeza.UnauthorizedException

// The developer fail triggers that stand for the inbox's own errors: while one is active, the
// inbox page shows its placeholder instead of the list.

fun AppError.ErrorFactory.malLogin(): AppError = getOrCreate("Inbox Unauthorized", UnauthorizedException())

fun AppError.ErrorFactory.connection(): AppError = ofMessage("Inbox Network Error")

fun AppError.ErrorFactory.emptyInbox(): AppError = getOrCreate("Inbox Empty", ApiException("Inbox Empty"))
