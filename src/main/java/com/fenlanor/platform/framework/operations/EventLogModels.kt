package com.fenlanor.platform.framework.operations

import com.fenlanor.platform.generated.sync.EventLogModel

/**
 * The EventLogModel constructor under the argument names that the event log upload worker passes
 * (Kotlin names no Java constructor's arguments); each goes to the field in its place.
 */
fun EventLogModel(
    source: String?,
    timestamp: String?,
    message: String?,
    level: Int,
    bundleId: String?,
    appName: String?,
    appVersion: String?,
    deviceId: String?,
    deviceName: String?,
    platform: String?,
    details: String?,
    logger: String?,
    user: String?,
    tag: String?,
    context: Map<String, String>?
): EventLogModel = EventLogModel(
    source, timestamp, message, level, bundleId, appName, appVersion, deviceId, deviceName, platform,
    details, logger, user, tag, context
)
