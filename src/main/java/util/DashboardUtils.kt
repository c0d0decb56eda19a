/*
 * Each extension passes its receiver as the first argument to the matching static, so callers
 * write logger.logInfoEvent(...) instead of ProtoUtilKt.logInfoEvent(logger, ...), and nullable
 * ids pass through unchanged. generalError alone builds its error in place: it constructs a new
 * InvalidHostException on every call before getOrCreate receives it.
 */
package util

import app.api.RequestLambda
import app.error.AppError
import app.logging.EventLogger
import app.status.Status2
import net.brimeza.InvalidHostException
import services.DisplayService

/*
 * The dashboard workers' helpers in the extension form their Kotlin callers use; those that exist
 * as Java statics (ViewListUtils, ProtoUtilKt) hand on to them.
 */

fun RequestLambda.getDisplayService(): DisplayService = ViewListUtils.getDisplayService(this)

/** Logs the error with the dashboard id, and the hub id and event id when given. */
fun EventLogger.logErrorEvent(message: String, mobileDashboardId: Long, mobileHubId: Long?, error: Exception, eventId: String?) =
    ProtoUtilKt.logErrorEvent(this, message, mobileDashboardId, mobileHubId, error, eventId)

/** Saves an info event with the dashboard id, and the hub id when given, under the session id. */
fun EventLogger.logInfoEvent(message: String, mobileDashboardId: Long, mobileHubId: Long?, sessionId: String?) =
    ProtoUtilKt.logInfoEvent(this, message, mobileDashboardId, mobileHubId, sessionId)

/**
 * This adds nothing of its own and returns whatever ProtoUtilKt.getDashboardUnsupported gives for
 * this factory.
 */
fun Status2.StatusFactory.getDashboardUnsupported(): Status2 = ProtoUtilKt.getDashboardUnsupported(this)

/**
 * The search job's third fail trigger: the developer drawer's "Dashboard Search Invalid Host" (each
 * job checks its feature's Error, Invalid Host and Network Error triggers, as the drawer lists them).
 */
fun AppError.ErrorFactory.generalError(): AppError = getOrCreate("Dashboard Search Invalid Host", InvalidHostException())
