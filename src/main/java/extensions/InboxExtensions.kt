/*
 * Gives the inbox code extension-style wrappers over static helpers in ViewListUtils, DpUtils and
 * ProtoUtilKt. The wrappers add no logic of their own, apart from the two date helpers.
 */
package extensions

import app.api.RequestLambda
import app.error.AppError
import app.status.Status2
import platform.util.DateValue
import services.NetworkService
import util.DpUtils
import util.ProtoUtilKt
import util.ViewListUtils
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

// The inbox worker's helpers, called in extension form. Those that exist as Java statics hand on
// to them.

/** Throws the first active trigger's cause (or, with shouldThrow false, tells whether one is active). */
fun List<AppError>.evaluateTriggers(shouldThrow: Boolean = true): Boolean =
    ViewListUtils.evaluateTriggers(this, shouldThrow)

/**
 * Returns whatever ViewListUtils gives for this request lambda.
 */
fun RequestLambda.getNetworkService(): NetworkService = ViewListUtils.getNetworkService(this)

// The inbox list's fail triggers: those that the inbox page shows its placeholder for.
val AppError.ErrorFactory.sessionStarted: AppError get() = DpUtils.getInboxAuthError(this)
/**
 * Several triggers resolve to the same DpUtils error; for example, settingsSyncFinished and
 * dashboardSyncFinished both return the inbox network error.
 */
val AppError.ErrorFactory.settingsSyncFinished: AppError get() = DpUtils.getInboxNetworkError(this)
val AppError.ErrorFactory.businessUnitLoaded: AppError get() = DpUtils.getInboxDownloadError(this)

// The inbox message's fail triggers, in the order the message page checks them.
val AppError.ErrorFactory.dashboardSyncFinished: AppError get() = DpUtils.getInboxNetworkError(this)
val AppError.ErrorFactory.inboxCountReady: AppError get() = DpUtils.getInboxDownloadError(this)
val AppError.ErrorFactory.tableInitialDownloadDataFinished: AppError get() = DpUtils.getInboxHostError(this)
val AppError.ErrorFactory.inboxDownloadFinished: AppError get() = DpUtils.getInboxAuthError(this)

fun Status2.StatusFactory.emptyInbox(): Status2 = ProtoUtilKt.getInboxNoResults(this)

fun Status2.StatusFactory.messageUnavailable(): Status2 = ProtoUtilKt.getInboxMessageNotExist(this)

/** A server date-time such as 2024-05-01T10:00:00Z, read as InboxRepository reads it. */
fun String.parseDate(): DateValue =
    DateValue(Date.from(ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.systemDefault())).toInstant()), 0)

/**
 * Keeps only the instant; the zone is dropped when the value becomes a Date.
 */
fun ZonedDateTime.wrap(): DateValue = DateValue(Date.from(toInstant()), 0)
