/*
 * Downloads the per-scenario completion counters of a program that is already stored locally,
 * writes each one to the scenario table, then returns the raw response.
 */
package app.sync2

import app.db.DbContext
import errors.CompositeException
import model.CountersResponse
import com.brabelia.mobilesdk.sync.request.ApiResponse

internal class GetCountersCoroutine(private val triggerSync: RequestContext, private val serverId: String, private val programId: String) {
    suspend fun run(): ApiResult {
        val dbContext = DbContext.instance
            ?: throw Exception("☠️ DbContext is not configured. Please configure.")
        val program = dbContext.getProgram().getProgram(serverId, programId)

        // This check runs before any request, so a program that has not been downloaded fails
        // without network traffic.
        if (program == null) {
            throw CompositeException("Failed to download counters. To download counters, program must be downloaded locally first. Please first call download programs.")
        }
        val requestProvider = triggerSync.requestProvider
        val response: ApiResponse = requestProvider.getCounters(serverId, programId)
        val counters = response.toJson(CountersResponse::class.java).counters

        // Each counter is passed with its scenario and survey ids to createOrUpdateCounter. An
        // empty list writes nothing, and the response is still returned.
        for (counter in counters) {
            val dbContext2 = DbContext.instance
                ?: throw Exception("☠️ DbContext is not configured. Please configure.")
            dbContext2.getScenario().createOrUpdateCounter(
                serverId,
                counter.scenarioId,
                counter.surveyId,
                counter.completesCurrentHour,
                counter.completesCurrentDay,
                counter.completesCurrentWeek,
                counter.completesTotal
            )
        }

        return ApiResult(response)
    }
}
