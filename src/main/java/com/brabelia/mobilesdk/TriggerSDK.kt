/*
 * Exposes a single entry point for trigger programs, forwarding each call to one of three
 * singletons looked up at call time. TriggerContext holds callbacks and dispatches events,
 * SyncEngine runs downloads on its coroutine scope, and DbContext stores programs, scenarios and
 * prefs. Any call made before its singleton exists throws at once. Program downloads run one at a
 * time under a shared mutex and are throttled per server and program pair. Database helpers wrap
 * failures in CompositeException, while download errors come back as a failed
 * ProgramDownloadResult.
 */
package com.brabelia.mobilesdk

import android.util.Log
import com.brabelia.mobilesdk.database.externals.Program
import com.brabelia.mobilesdk.trigger.ProgramCallback
import com.brabelia.mobilesdk.trigger.TriggerAction
import app.db.DbContext
import errors.CompositeException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sync.module.SyncEngine
import app.sync2.downloadCounters
import app.sync2.downloadProgram
import app.trigger.BeaconInfo
import app.trigger.DfKey
import app.trigger.TriggerContext
import app.richtext.Logger2
import app.richtext.ThrottleGate

object TriggerSDK {
    var testMode = false
    /**
     * Held for the whole throttle check, download and timestamp update, so only one program
     * download runs at a time across all keys, and two requests for the same key cannot both pass
     * the gate together.
     */
    private val programDownloadMutex = Mutex()
    // Per-program download throttle. Key is "${serverId}-${programKey}".
    private val tokenTimeTracker = ThrottleGate(500)
    internal var scriptBridge: ProgramScriptBridge? = null
    fun setScriptBridge(scriptBridge: ProgramScriptBridge?) { this.scriptBridge = scriptBridge }

    /**
     * Actions to control program lifecycles.
     */
    fun setCallback(serverId: String, programKey: String, callback: ProgramCallback) {
        (TriggerContext.instance ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure."))
            .trigger.callbacks.put(DfKey(serverId, programKey), callback)
    }
    fun removeCallback(serverId: String, programKey: String) {
        (TriggerContext.instance ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure."))
            .trigger.callbacks.remove(DfKey(serverId, programKey))
    }
    /**
     * SyncEngine is checked before the coroutine starts, so a missing engine throws to the caller;
     * anything failing inside the coroutine becomes ProgramDownloadResult(false, e) instead.
     */
    fun downloadAsync(serverId: String, programKey: String): Deferred<ProgramDownloadResult> {
        val context = SyncEngine.instance ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")
        return context.scope.async {
            programDownloadMutex.withLock {
                val tokenKey = "${serverId}-${programKey}"
                // A refused acquire still returns success with no error, so callers cannot tell a
                // skipped download from a completed one.
                if (tokenTimeTracker.tryAcquire(tokenKey)) {
                    try {
                        // Checked again inside the coroutine; if the engine is gone by now, the
                        // catch below turns that into a failed result.
                        val coreContext = SyncEngine.instance ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")
                        coreContext.sessionManager.downloadProgram(serverId, programKey)
                        val message = "Program[$programKey] is successfully downloaded"
                        if (Logger2.LogFlags.infoEnabled) Log.d("MobileSDK", "\ud83d\udd37\ufe0f $message")
                        // Only the success path writes lastSeen; a thrown download goes to the
                        // catch and leaves the timestamp as it was.
                        tokenTimeTracker.lastSeen[tokenKey] = System.currentTimeMillis()
                        ProgramDownloadResult(true, null)
                    } catch (e: Exception) {
                        if (Logger2.LogFlags.errorEnabled) Log.e("MobileSDK", "\u203c\ufe0f Failed to download trigger program", e)
                        ProgramDownloadResult(false, e)
                    }
                } else {
                    // Throttled: skip this download.
                    val message = "Program[$programKey] is skipped by queue"
                    if (Logger2.LogFlags.infoEnabled) Log.d("MobileSDK", "\ud83d\udd37\ufe0f $message")
                    ProgramDownloadResult(true, null)
                }
            }
        }
    }
    /**
     * Blocks the calling thread until the deferred download finishes; surveyId is passed through
     * as the program key.
     */
    fun download(serverId: String, surveyId: String): ProgramDownloadResult = runBlocking {
        downloadAsync(serverId, surveyId).await()
    }

    /**
     * Downloads the counters of a program.
     */
    @Throws(Exception::class)
    fun downloadCountersAsync(serverId: String, programKey: String): Deferred<ProgramDownloadResult> {
        // Unlike downloadAsync there is no mutex or throttle here, so repeated calls each reach
        // the session manager and may overlap with program downloads.
        val context = SyncEngine.instance ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")
        return context.scope.async {
            try {
                val coreContext = SyncEngine.instance ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")
                coreContext.sessionManager.downloadCounters(serverId, programKey)
                val message = "Counters for Program[$programKey] is successfully downloaded"
                if (Logger2.LogFlags.infoEnabled) Log.d("MobileSDK",
                    "\ud83d\udd37\ufe0f $message")

                ProgramDownloadResult(true, null)
            } catch (e: Exception) {
                if (Logger2.LogFlags.errorEnabled) Log.e("MobileSDK", "\u203c\ufe0f Failed to download counters", e)
                ProgramDownloadResult(false, e)
            }
        }
    }

    /**
     * Deletes all locally stored programs of all servers
     */
    fun deleteAll(deletePrefs: Boolean) {
        try {
            // A null server list or null program list for a server is treated as an unconfigured
            // DbContext. Programs are removed one at a time through deleteProgram, so each one is
            // also stopped and loses its callback.
            val servers = DbContext.instance?.server?.getServerList()
                ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
            // The first failing program aborts the loop; programs already deleted stay deleted,
            // and the inner CompositeException is wrapped again below.
            servers.forEach { server ->
                DbContext.instance?.program?.getPrograms(server.serverId)
                    ?.forEach { program ->
                        deleteProgram(server.serverId, program.programKey, deletePrefs)
                    } ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
            }
        } catch (e: Exception) {
            throw CompositeException("Failed to delete all programs", e)
        }
    }

    /**
     * If you wish to delete a single program, use this
     */
    fun deleteProgram(serverId: String, programKey: String, deletePrefs: Boolean) {
        // Steps run in order and any failure skips the rest: the callback is removed, the program
        // is stopped, then prefs, scenarios and the program row are deleted.
        try {
            (TriggerContext.instance ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure."))
                .trigger.callbacks.remove(DfKey(serverId, programKey))
            (TriggerContext.instance ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure."))
                .trigger.handleProgramAction(
                    TriggerAction.STOP,
                    serverId,
                    programKey
                )
            // When deletePrefs is false, stored program variables outlive the program and stay
            // readable through getProgramVariable.
            if (deletePrefs) {
                (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure."))
                    .programPref.deletePrefs(serverId, programKey)
            }

            (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure."))
                .scenario.deleteScenarios(serverId, programKey)
            (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure."))
                .program.deleteProgram(serverId, programKey)
        } catch (e: Exception) {
            // Any earlier step that already ran, such as the STOP action, is not undone when a
            // later step throws.
            throw CompositeException("Failed to delete program", e)
        }
    }

    /**
     * Used to retrieve programs that have been saved locally
     */
    @Throws(CompositeException::class)
    fun getPrograms(serverId: String): MutableList<Program> {
        try {
            // A null from either DbContext or its program store is reported as an unconfigured
            // DbContext.
            return DbContext.instance?.program?.getPrograms(serverId)
                ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        } catch (e: Exception) {
            throw CompositeException("Failed to get programs", e)
        }
    }

    /**
     * Retrieve active scenario count for the given program
     */
    @Throws(CompositeException::class)
    fun getActiveScenarioCount(serverId: String, programKey: String): Int {
        try {
            // The count is the size of the whole list returned for the program, e.g. three stored
            // scenarios give 3; a null list throws rather than returning 0.
            return DbContext.instance?.scenario?.getScenarios(serverId, programKey)?.size
                ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        } catch (e: Exception) {
            throw CompositeException("Failed to get scenario count", e)
        }
    }

    /**
     * Get program variable by key
     */
    @Throws(CompositeException::class)
    fun getProgramVariable(serverId: String, programKey: String, key: String): String? {
        try {
            // The null default means a key that was never set comes back as null.
            return (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure."))
                .programPref.getPref(serverId, programKey, key, null)
        } catch (e: Exception) {
            throw CompositeException("Failed to get pref: $key", e)
        }
    }

    /**
     * Set program variable with key and value
     */
    @Throws(CompositeException::class)
    fun setProgramVariable(serverId: String, programKey: String, key: String, value: String) {
        try {
            (DbContext.instance ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure."))
                .programPref.createOrUpdate(serverId, programKey, key, value)
        } catch (e: Exception) {
            throw CompositeException("Failed to set pref: $key", e)
        }
    }

    /**
     * Manual triggers for programs
     */
    fun notifyAppForeground(data: Map<String, String> = emptyMap()) {
        (TriggerContext.instance ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure."))
            .trigger.dispatchEventToPrograms("__onAppForeground", data)
    }
    /**
     * The beacon goes in the separate parameter map under "beaconInfo", because data only carries
     * strings.
     */
    @Throws(Exception::class)
    fun notifyBeaconEnter(triggerBeaconInfo: BeaconInfo, data: Map<String, String> = emptyMap()) {
        (TriggerContext.instance ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure."))
            .trigger.dispatchEventWithParams(
                "__onBeaconEnter",
                data,
                mapOf("beaconInfo" to triggerBeaconInfo)
            )
    }
    /**
     * Same path as notifyBeaconEnter; only the event name differs.
     */
    @Throws(Exception::class)
    fun notifyBeaconExit(triggerBeaconInfo: BeaconInfo, data: Map<String, String> = emptyMap()) {
        (TriggerContext.instance ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure."))
            .trigger.dispatchEventWithParams(
                "__onBeaconExit",
                data,
                mapOf("beaconInfo" to triggerBeaconInfo)
            )
    }
    /**
     * Sends the event to programs in general; the overload taking serverId and programKey targets
     * one program instead.
     */
    fun notifyEvent(event: String, data: Map<String, String> = emptyMap()) {
        (TriggerContext.instance ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure."))
            .trigger.dispatchEventToPrograms(event, data)
    }
    @Throws(Exception::class)
    fun notifyAppFeedback(data: Map<String, String> = emptyMap()) {
        (TriggerContext.instance ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure."))
            .trigger.dispatchEventToPrograms("__onAppFeedback", data)
    }
    /**
     * Dispatches to the single program named by serverId and programKey, with an empty parameter
     * map.
     */
    @Throws(Exception::class)
    fun notifyEvent(serverId: String, programKey: String, event: String, data: Map<String, String> = emptyMap()) {
        (TriggerContext.instance ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure."))
            .trigger.dispatchEvent(
                serverId,
                programKey,
                event,
                data,
                emptyMap<String, Any>()
            )
    }
}
