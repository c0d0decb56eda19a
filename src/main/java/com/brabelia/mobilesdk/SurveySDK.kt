/*
 * Serves as the process-wide entry point for surveys: it registers a script bridge and id
 * provider, reads and deletes stored surveys through DbContext, and downloads survey packages
 * through SyncEngine. Downloads run as coroutines in the sync engine's scope, one at a time under
 * a single mutex, and are gated per server-survey pair by a ThrottleGate. downloadSurvey simply
 * blocks on downloadSurveyAsync. Each method checks the singleton it needs and throws if it is
 * absent. The database methods wrap failures in CompositeException, while the download path
 * returns them inside SurveyDownloadResult.
 */
package com.brabelia.mobilesdk

import android.util.Log
import com.brabelia.mobilesdk.database.externals.Survey
import app.db.DbContext
import errors.CompositeException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.sync2.downloadPackage
import app.services.ServiceHub
import app.richtext.Logger2
import app.richtext.ThrottleGate
import sync.module.SyncEngine
import app.util.getPathOrEmpty
import java.io.File

@Suppress("UNUSED")
object SurveySDK {

    /**
     * Both hooks are set only through the public setters below, and null clears them.
     */
    internal var scriptBridge: SurveyScriptBridge? = null
    internal var uniqueIdProvider: UniqueIdProvider? = null

    /**
     * A single lock is shared by every server-survey pair, so downloads of different surveys are
     * also serialized.
     */
    private val dashboardDownloadMutex = Mutex()
    /**
     * Keyed by "serverId-surveyId"; lastSeen for a key is written only after a successful package
     * download.
     */
    private val tokenTimeTracker = ThrottleGate(1000)

    fun setScriptBridge(scriptBridge: SurveyScriptBridge?) {
        this.scriptBridge = scriptBridge
    }

    fun setUniqueIdProvider(uniqueIdProvider: UniqueIdProvider?) {
        this.uniqueIdProvider = uniqueIdProvider
    }

    @Throws(Exception::class)
    internal fun configureSurvey(serverId: String, surveyId: String) {
        val serviceHub = ServiceHub.instance

        if (serviceHub == null) {
            val emoji = "☠️"
            val message = "CoreContext is not configured. Please configure."
            throw Exception("$emoji $message")
        }

        val pathService = serviceHub.path()
        val surveyPackageUri = pathService.getSurveyUri(serverId, surveyId)
        val surveyPackagePath = getPathOrEmpty(surveyPackageUri)
        if (!File(surveyPackagePath).exists()) {
            val tempFilesUri = surveyPackageUri.buildUpon().appendPath("temp").build()
            File(getPathOrEmpty(tempFilesUri)).mkdirs()

            val packageVersionsUri = pathService.getPackagesUri(serverId, surveyId)
            File(getPathOrEmpty(packageVersionsUri)).mkdirs()
        }
    }

    @Throws(CompositeException::class)
    fun deleteSurvey(serverId: String, surveyId: String) {
        try {
            val dbContext = DbContext.instance

            if (dbContext == null) {
                val emoji = "☠️"
                val message = "DbContext is not configured. Please configure."
                throw Exception("$emoji $message")
            }

            dbContext.survey.deleteSurvey(serverId, surveyId)
        } catch (ex: Exception) {
            throw CompositeException("Failed to delete survey", ex)
        }
    }

    /**
     * A missing SyncEngine throws here, synchronously, before any Deferred exists; every later
     * failure is reported through the returned result instead.
     */
    fun downloadSurveyAsync(serverId: String, surveyId: String): Deferred<SurveyDownloadResult> {
        val syncEngine = SyncEngine.instance

        if (syncEngine == null) {
            val emoji = "☠️"
            val message = "CoreContext is not configured. Please configure."
            throw Exception("$emoji $message")
        }

        return syncEngine.scope.async {
            dashboardDownloadMutex.withLock {
                val trackerKey = "$serverId-$surveyId"
                val allowDownload = tokenTimeTracker.tryAcquire(trackerKey)
                // A throttled request returns success with no error, so callers cannot tell a skip
                // from a real download.
                if (!allowDownload) {
                    val skipMessage = "Survey[$surveyId] is skipped by queue"
                    if (Logger2.LogFlags.debugEnabled) Log.d("MobileSDK", "🔷️ $skipMessage")
                    return@withLock SurveyDownloadResult(true, null)
                }
                val currentVersion = try {
                    configureSurvey(serverId, surveyId)

                    val dbContext = DbContext.instance
                    if (dbContext == null) {
                        val emoji = "☠️"
                        val message = "DbContext is not configured. Please configure."
                        throw Exception("$emoji $message")
                    }

                    // -1 is passed on as the current version when no survey row is stored yet, for
                    // example on a first download.
                    dbContext.survey.getSurvey(serverId, surveyId)?.packageVersion ?: -1
                } catch (ex: Exception) {
                    if (Logger2.LogFlags.errorEnabled) Log.e("MobileSDK", "‼️ Failed to initialize survey paths", ex)
                    return@withLock SurveyDownloadResult(false, ex)
                }

                try {
                    // The engine is looked up again inside the coroutine; this local shadows the
                    // one checked before launching.
                    val syncEngine = SyncEngine.instance
                    if (syncEngine == null) {
                        val emoji = "☠️"
                        val message = "CoreContext is not configured. Please configure."
                        throw Exception("$emoji $message")
                    }
                    val packageDownloader = syncEngine.responseHandler
                    // The network and file work moves to the IO dispatcher while the mutex is
                    // still held, so other download requests wait until it finishes.
                    withContext(Dispatchers.IO) {
                        packageDownloader.downloadPackage(serverId, surveyId, currentVersion)
                    }
                    val successMessage = "Survey[$surveyId] is successfully downloaded"
                    if (Logger2.LogFlags.debugEnabled) Log.d("MobileSDK", "🔷️ $successMessage")
                    // Only this success path records the time; on a configuration or download
                    // failure lastSeen is left unchanged.
                    tokenTimeTracker.lastSeen[trackerKey] = System.currentTimeMillis()
                } catch (ex: Exception) {
                    if (Logger2.LogFlags.errorEnabled) Log.e("MobileSDK", "‼️ Failed to download survey package", ex)
                    return@withLock SurveyDownloadResult(false, ex)
                }

                return@withLock SurveyDownloadResult(true, null)
            }
        }
    }

    /**
     * Returns null when the store has no such survey; a missing DbContext or any lookup error is
     * rethrown as CompositeException.
     */
    fun getSurvey(serverId: String, surveyId: String): Survey? {
        try {
            val dbContext = DbContext.instance

            if (dbContext == null) {
                val emoji = "☠️"
                val message = "DbContext is not configured. Please configure."
                throw Exception("$emoji $message")
            }

            return dbContext.survey.getSurvey(serverId, surveyId)
        } catch (ex: Exception) {
            throw CompositeException("Failed to get survey", ex)
        }
    }

    @Throws(CompositeException::class)
    fun getSurveyList(): List<Survey> {
        try {
            val dbContext = DbContext.instance

            if (dbContext == null) {
                val emoji = "☠️"
                val message = "DbContext is not configured. Please configure."
                throw Exception("$emoji $message")
            }

            // Whatever the survey store returns is passed straight through, and any exception it
            // raises is wrapped like the others.
            return dbContext.survey.getSurveyList()
        } catch (ex: Exception) {
            throw CompositeException("Failed to get survey list", ex)
        }
    }

    /**
     * Blocks the calling thread until the async download finishes; the missing-SyncEngine
     * exception from downloadSurveyAsync propagates directly rather than as a result.
     */
    fun downloadSurvey(serverId: String, surveyId: String): SurveyDownloadResult {
        return runBlocking { downloadSurveyAsync(serverId, surveyId).await() }
    }
}
