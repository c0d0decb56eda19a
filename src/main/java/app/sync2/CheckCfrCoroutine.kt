/*
 * Asks the given context's request provider for a CFR check of one respondent and wraps the raw
 * response in an ApiResult.
 */
package app.sync2

internal class CheckCfrCoroutine(private val triggerSync: RequestContext, private val serverId: String, private val programKey: String, private val scenarioId: String, private val respondentId: String) {
    suspend fun run(): ApiResult {
        val requestProvider = triggerSync.requestProvider
        val response = requestProvider.checkCfr(serverId, programKey, scenarioId, respondentId)
        return ApiResult(response)
    }
}
