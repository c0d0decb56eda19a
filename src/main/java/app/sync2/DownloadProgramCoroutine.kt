/*
 * Syncs one trigger program with the server and keeps the trigger engine's stored copy in step.
 * run reads the stored program and asks the server for it, passing the stored published version,
 * or 0 when none is stored. It parses the answer into a SurveyConfig. Scenarios are replaced
 * wholesale only on a first download or a reported change; counters are written on every call. The
 * program is restarted at the end of every call that does not throw. The three RequestContext
 * extensions below are thin entry points: each builds a one-shot object for its request and runs
 * it.
 */
package app.sync2

import app.db.DbContext
import app.trigger.TriggerContext
import com.brabelia.mobilesdk.trigger.TriggerAction
import model.SurveyConfig

/**
 * Downloads a trigger program (GET programs/{key}) and, when the server reports a change, stops
 * the running program, stores its scenarios and version; stores the answer's counters whatever
 * the version (they change with each complete), then starts it again.
 */
internal class DownloadProgramCoroutine(private val triggerSync: RequestContext, private val serverId: String, private val programKey: String) {
    suspend fun run(): ApiResult {
        // Both contexts must be configured before any download; a missing one throws before the
        // network is touched.
        val dbContext = DbContext.instance
            ?: throw Exception("☠️ DbContext is not configured. Please configure.")
        val trigger = (TriggerContext.instance
            ?: throw Exception("☠️ TriggerContext is not configured. Please configure.")).trigger
        val stored = dbContext.getProgram().getProgram(serverId, programKey)
        // With nothing stored the version sent is 0; on a first download the null check below
        // takes the scenario branch whatever isChanged says.
        val response = triggerSync.requestProvider.getProgram(serverId, programKey, stored?.publishedVersion ?: 0L)
        val config = response.toJson(SurveyConfig::class.java)
        if (stored == null || config.isChanged) {
            // STOP comes before the delete, so the program is not running while its scenarios are
            // swapped. Deleting before creating removes scenarios the server no longer lists.
            trigger.handleProgramAction(TriggerAction.STOP, serverId, programKey)
            dbContext.getScenario().deleteScenarios(serverId, programKey)
            for (scenario in config.scenarios.orEmpty()) {
                dbContext.getScenario().createOrUpdate(serverId, programKey, scenario.id, scenario.script)
            }
            // The version is written after all scenarios, so a throw partway through leaves the
            // old version stored.
            dbContext.getProgram().createOrUpdate(serverId, programKey, false, config.publishedVersion)
        }
        for (counter in config.counters.orEmpty()) {
            dbContext.getScenario().createOrUpdateCounter(serverId, counter.scenarioId, counter.surveyId,
                counter.completesCurrentHour, counter.completesCurrentDay, counter.completesCurrentWeek, counter.completesTotal)
        }
        trigger.handleProgramAction(TriggerAction.START, serverId, programKey)
        return ApiResult(response)
    }
}

/** The program download that TriggerSDK.downloadAsync runs. */
internal suspend fun RequestContext.downloadProgram(serverId: String, programKey: String): ApiResult =
    DownloadProgramCoroutine(this, serverId, programKey).run()

/** The counters download that TriggerSDK.downloadCountersAsync runs. */
internal suspend fun RequestContext.downloadCounters(serverId: String, programKey: String): ApiResult =
    GetCountersCoroutine(this, serverId, programKey).run()

/** The contact-frequency check that a trigger script's checkCfrWrapper runs. */
internal suspend fun RequestContext.checkCfr(serverId: String, programKey: String, surveyId: String, contactId: String): ApiResult =
    CheckCfrCoroutine(this, serverId, programKey, surveyId, contactId).run()
