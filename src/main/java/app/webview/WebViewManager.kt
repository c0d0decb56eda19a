/*
 * Holds one survey's identifiers and custom data and turns them into the survey page URL and the
 * Authorization header value.
 */
package app.webview

import app.sync2.ServerUrls
import sync.module.SyncEngine

/**
 * What a web survey needs to load: the survey page of the server's SDK API for the project, with
 * the custom data as its query, and the authorization that the SDK's other requests send with it
 * (the host app's token first, else the server's client credentials). The program key and scenario
 * id tell which trigger program started the survey (empty and 0 when none did).
 */
class WebViewManager(
    val serverId: String,
    val programKey: String,
    val scenarioId: Double,
    val projectId: String,
    val customData: Map<String, String>,
) {
    /**
     * Suspends while the header map is fetched. Throws when SyncEngine has no instance, and
     * getValue throws NoSuchElementException when the map has no "Authorization" key.
     */
    suspend fun getAuthorization(): String {
        val engine = SyncEngine.instance
            ?: throw Exception("☠️ CoreContext is not configured. Please configure.")
        return engine.syncModule.request.getAuthHeader(serverId).getValue("Authorization")
    }

    /**
     * projectId goes into the path as given: "p1" yields buildApiUrl(serverId) + "/surveys/p1",
     * which appendQuery then extends with customData.
     */
    fun buildUrl(): String =
        ServerUrls.appendQuery("${ServerUrls.buildApiUrl(serverId)}/surveys/$projectId", customData)
}
