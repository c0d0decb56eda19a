/*
 * Supplies the trigger SDK with request parameters, program setup and per-server access tokens.
 * getSdkParams reads the login state, the server settings and the selected dashboard and page
 * afresh on every call. initializeProgram registers the callback and waits for the program
 * download before it stores lastTriggerInfo, so that field stays unset until a first download
 * completes.
 */
package app.sdk.content

import app.persistence.DashboardRepository
import app.platform.PlatformStores.instance as AppContext
import app.util.getSelectedDashboard
import app.util.getSelectedPageId
import app.util.getSelectedPageName
import com.brabelia.mobilesdk.AccessTokenProvider
import com.brabelia.mobilesdk.BrabeliaServer.INSTANCE as BrabeliaServer
import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.mobilesdk.database.externals.Server
import com.brabelia.mobilesdk.trigger.ProgramCallback
import net.brimeza.ServiceRegistry
import util.getLoginState

object SdkContext : AccessTokenProvider {

  /**
   * lateinit, so reading it before any initializeProgram call has finished throws
   * UninitializedPropertyAccessException.
   */
  lateinit var lastTriggerInfo: TriggerInfo

  data class TriggerInfo(val host: String, val programKey: String) {
    /**
     * Computed each time a TriggerInfo is built, with the host passed as both of the first two
     * arguments.
     */
    val server: Server = BrabeliaServer.configure(host, host, "", "")
  }

  /** The same parameters as getSdkParams(), as Kotlin callers read them as a property. */
  val sdkParams: Map<String, String>
    @JvmName("sdkParams") get() = getSdkParams()

  fun getSdkParams(): Map<String, String> {
    val session = ServiceRegistry.instance
    val userInfo = session.getLoginState().userInfo
    val dashboard = getSelectedDashboard(AppContext)
    val reportId = dashboard.id
    val report = DashboardRepository().getDashboard(dashboard.id)
    val pageId = getSelectedPageId(AppContext)
    val pageName = getSelectedPageName(AppContext)

    // portalId is the end-user list id only for end users and empty otherwise; reportName is empty
    // when the repository has no dashboard for that id.
    val list = mapOf(
      "brabeliaSite" to session.settingsService.getServerUrl(),
      "userName" to userInfo.userName,
      "portalId" to (if (userInfo.isEndUser) userInfo.endUserListId.toString() else ""),
      "reportId" to reportId.toString(),
      "reportName" to (report?. name ?: ""),
      "pageId" to pageId.id,
      "pageName" to pageName.id,
      "hostAppVersion" to session.sessionService.getAppVersion()
    )

    return list
  }

  suspend fun initializeProgram(host: String, programKey: String, callback: ProgramCallback) {
    val triggerInfo = TriggerInfo(host, programKey)
    val serverId = triggerInfo.server.serverId

    TriggerSDK.setCallback(serverId, programKey, callback)
    // Suspends until the download finishes; if it throws, lastTriggerInfo keeps its previous
    // value.
    TriggerSDK.downloadAsync(serverId, programKey).await()

    lastTriggerInfo = triggerInfo
  }

  override fun getAccessToken(serverId: String): String? {
    // Gives null for the server whose id equals BrabeliaServer.uk; any other server gets the
    // login's token type and access token joined by a space, for example "Bearer abc".
    return if (serverId != BrabeliaServer.uk.serverId) {
      val ti = ServiceRegistry.instance.getLoginState().authInfo
      return "${ti.tokenType} ${ti.accessToken}"
    } else {
      null
    }
  }
}
