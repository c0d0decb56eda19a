/*
 * Uploads stored event log entries to a remote endpoint as a background work job. The store is
 * purged and counted, the count is capped at 250, and that total is split into passes of 50. Each
 * pass re-reads the store oldest-first, turns up to 50 entries into EventLogModel objects with
 * session and device data added, sends them in one request and then runs an update transaction
 * over that batch. A failed request is logged and skipped, and the job still reports success.
 */
package com.fenlanor.platform.framework.operations

import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import app.api.RequestLambda
import app.sync.providers.CorrelationKey
import api.checkStatusCode
import com.fenlanor.platform.generated.core.EventLogType
import com.fenlanor.platform.generated.core.PlatformType
import com.fenlanor.platform.generated.sync.EventLogModel
import com.fenlanor.platform.generated.sync.EventLogReqBody
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.logging.EventLogger.INSTANCE as ErrorLogger
import app.logging.Logging
import app.model.EventLogEntry
import net.brimeza.AppContextHolder as LibraryConfig
import net.brimeza.ServiceRegistry
import storage.preferences.EntityUpdateTransaction
import storage.preferences.EventLogStore
import storage.preferences.IdentityQuery
import storage.preferences.PurgeOldEvents
import storage.preferences.SortByCreatedQuery
import platform.util.DateValue
import util.wrapDateTime
import util.wrapString

class UploadEventLogOperation(appContext: Context, workerParams: WorkerParameters): BaseOperation(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // A stop requested before work starts returns failure without touching the store.
        if (isStopped) {
            return Result.failure()
        }

        val store = EventLogStore()
        // The purge runs before the count, so the number of passes reflects what is left
        // afterwards.
        store.executeTransaction(PurgeOldEvents(store))
        val logsToUpload =
            store.findAll(EventLogEntry::class.java, IdentityQuery.INSTANCE).size

        // Limit up to 250 logs per upload.
        val totalUploaded = minOf(logsToUpload, 250)

        // Upload with 50 logs per request.
        val requestBatchSize = 50
        // Ceiling division: 130 logs give (130 + 49) / 50 = 3 passes, 300 logs are capped to 250
        // and give 5, and an empty store gives 0.
        val numOfRequests = (totalUploaded + requestBatchSize - 1) / requestBatchSize

        repeat (numOfRequests) {
            // Each pass queries the store again, so a later pass reaches newer entries only when
            // an earlier pass's transaction changed what this query returns.
            val batchQuery = store.findAll(
                EventLogEntry::class.java,
                SortByCreatedQuery.INSTANCE
            )

            // Take at most one batch of logs.
            val batch = if (batchQuery.size > requestBatchSize) {
                val firstLogs = ArrayList<EventLogEntry>()
                for (index in 0 until requestBatchSize) {
                    firstLogs.add(batchQuery[index])
                }
                firstLogs.toList()
            } else {
                batchQuery
            }
            val eventLogs = batch.map<EventLogEntry, EventLogModel> { entry: EventLogEntry ->
                val context = try {
                    // The JSON held in sessionId becomes the string map sent as context.
                    val json = entry.sessionId.wrapString()
                    Gson().fromJson<Map<String, String>>(
                        json.value,
                        TypeToken.getParameterized(Map::class.java, String::class.java, String::class.java).type
                    )
                } catch (ex: Exception) {
                    // The entry is still uploaded with an empty context, so one malformed entry
                    // does not drop its batch.
                    ErrorLogger.logError("Failed to transform event log: ${entry.sessionId}", ex, null)
                    mapOf()
                }

                val session = ServiceRegistry.sessionService
                // Unrecognised levels fall back to INFO, and app and device fields come from the
                // current session service rather than the entry.
                EventLogModel(
                    source = entry.source,
                    timestamp = DateValue(entry.timestamp, 1).toZonedDateTime().wrapDateTime()
                        .formatUtc(),
                    message = entry.message,
                    level = (EventLogType.fromRaw(entry.level) ?: EventLogType.INFO).raw,
                    bundleId = session.bundleId,
                    appName = session.appName,
                    appVersion = entry.host,
                    deviceId = session.deviceId,
                    deviceName = session.model,
                    platform = PlatformType.ANDROID.raw,
                    details = entry.details,
                    logger = entry.name,
                    user = entry.user,
                    tag = entry.tag,
                    context = context
                )
            }

            try {
                RequestLambda.instance.get(CorrelationKey::class.java)
                    .create(correlationId)
                    .uploadEventLogs(EventLogReqBody("YOUR_EVENT_LOG_API_KEY", eventLogs))
                    .checkStatusCode()

                // Runs only after checkStatusCode returns without throwing, so a failed request
                // leaves its batch untouched.
                store.executeTransaction(EntityUpdateTransaction(batch, store))
            } catch (ex: Exception) {
                // The loop continues with the next pass after a failure.
                if (LibraryConfig.initialized) {
                    Log.e("PlatformLib", "‼️ Failed to upload event logs", ex)
                }
            }
        }

        Logging.logInfo("Finished eventlog upload")
        // Returned even if every request failed.
        return Result.success()
    }
}
