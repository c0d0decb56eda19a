/*
 * Uploads one stored respondent. It reads the respondent's value, response and response control
 * from the database, attaches a program scenario when one was recorded in custom data, and sends
 * the bundle through the request provider. A respondent missing from the database throws before
 * anything is sent.
 */
package app.sync2

import api.model.ProgramScenario
import api.model.ResponseData
import app.db.DbContext
import errors.CompositeException

internal class UploadRespondentCoroutine(private val surveySync: RequestState, private val serverId: String, private val surveyId: String, private val respondentId: String) {
    suspend fun run(): ApiResult {
        val dbContext = DbContext.Companion.getInstance()
        val respondent = dbContext.getRespondent().getRespondent(serverId, surveyId, respondentId)
        if (respondent == null) {
            throw CompositeException("Respondent is not exist: $respondentId")
        }

        val respondentValue = dbContext.getResponse().getRespondentValue(serverId, surveyId, respondentId)
        val response = dbContext.getResponse().getResponse(serverId, surveyId, respondentId)
        val responseControl = dbContext.getResponse().getResponseControl(serverId, surveyId, respondentId)

        var programScenario: ProgramScenario? = null

        val programKey = dbContext.getResponse().getCustomData(serverId, surveyId, respondentId, "programKey")
        val scenarioId = dbContext.getResponse().getCustomData(serverId, surveyId, respondentId, "scenarioId")
        // A scenario is attached only when both the programKey and scenarioId custom data exist
        // and scenarioId parses as a number. The value goes through Double, so "12.0" and "12.7"
        // both become 12, while "abc" leaves the scenario null.
        if (programKey != null && scenarioId != null) {
            val scenarioIdNumber = scenarioId.toDoubleOrNull()
            if (scenarioIdNumber != null) {
                programScenario = ProgramScenario(programKey, scenarioIdNumber.toInt())
            }
        }

        val responseData = ResponseData(
            0, 0, respondentValue, response, responseControl, programScenario, ArrayList(), -1
        )

        val request = surveySync.requestProvider
        val apiResponse = request.uploadRespondent(serverId, surveyId, responseData)
        return ApiResult(apiResponse)
    }
}

/** The respondent upload that RespondentTaskRunner runs for each pending respondent. */
internal suspend fun RequestState.uploadRespondent(serverId: String, surveyId: String, respondentId: String): ApiResult =
    UploadRespondentCoroutine(this, serverId, surveyId, respondentId).run()
