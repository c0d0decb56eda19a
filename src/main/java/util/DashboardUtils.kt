package util

import app.api.RequestLambda
import app.error.AppError
import app.logging.EventLogger
import app.status.Status2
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

fun Status2.StatusFactory.getDashboardUnsupported(): Status2 = ProtoUtilKt.getDashboardUnsupported(this)

/** The developer fail trigger of an unexpected failure, which callers report as a general error. */
fun AppError.ErrorFactory.generalError(): AppError = getOrCreate("General Error", Exception("General Error"))
