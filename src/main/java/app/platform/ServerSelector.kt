/*
 * Maps a URL or bare host to one entry of servers and saves the URL that entry resolves to. The
 * host setter, setServerUrl and applyUrl all end in that save, while selectServer only changes the
 * selection. servers must be filled first, for example from buildServerList. serverFor falls back
 * to servers.first(), which throws on an empty list. selectedServer is lateinit, so calling
 * resolveUrl before any selection throws.
 */
package app.platform

import android.net.Uri
import com.fenlanor.platform.generated.core.HorizonsServers

/**
 * The servers the user can log in to, the one selected and the custom URL typed in. The applied
 * server URL is kept in DevicePrefs.serverUrl, the last custom URL in DevicePrefs.lastCustomUrl.
 */
class ServerSelector {

    /** One entry of the server list; the custom entry has no URL of its own. */
    class Server(val id: Int, val name: String, val url: String) {
        fun isCustom(): Boolean = url.isEmpty()
    }

    /** Whether a host is one of the known servers. */
    class HostCheck(private val valid: Boolean) {
        fun isValid(): Boolean = valid
    }

    var servers: List<Server> = emptyList()
    lateinit var selectedServer: Server
    var selectedUrl: String = ""

    /** The host to log in to (a shared link's, the brand's SSO site): setting it applies that server. */
    var host: String = ""
        set(value) {
            field = value
            setServerUrl(value)
        }

    /** Valid until a host check marks the host invalid; requests that fail then report it. */
    @JvmField
    var hostCheck: HostCheck = HostCheck(true)

    /**
     * The production servers; with [withDevelopment], also the development server, the emulator's
     * localhost and the custom entry.
     */
    fun buildServerList(withDevelopment: Boolean): List<Server> {
        // Ids follow list order, so the id selectServer takes matches the entry's position.
        val list = mutableListOf(
            Server(0, "Europe", "https://" + HorizonsServers.EURO),
            Server(1, "United States", "https://" + HorizonsServers.US),
            Server(2, "Australia", "https://" + HorizonsServers.AUS),
            Server(3, "Canada", "https://" + HorizonsServers.CANADA),
            Server(4, "Germany", "https://" + HorizonsServers.GERMANY),
            Server(5, "Insights", "https://" + HorizonsServers.INSIGHTS),
        )
        if (withDevelopment) {
            list += Server(6, "Development", "https://" + HorizonsServers.MOB_2)
            list += Server(7, "Emulator", "http://" + HorizonsServers.LOCALHOST_ANDROID)
            list += Server(8, "Custom", "")
        }
        return list
    }

    fun getServerUrl(): String = DevicePrefs.serverUrl.getValue()

    /**
     * Selects the server that [url] (a URL or a bare host) belongs to, or the custom entry with [url]
     * as its typed URL, and applies that server's URL.
     */
    fun setServerUrl(url: String) {
        selectedServer = serverFor(url)
        if (selectedServer.isCustom()) selectedUrl = url
        DevicePrefs.serverUrl.setValue(resolveUrl())
    }

    /** The server of the applied URL's host; the custom entry (or the first server) for any other. */
    fun loadSavedServer(): Server = serverFor(getServerUrl())

    /**
     * hostOf gives schemeless input a scheme before parsing, so a bare host and a full URL of the
     * same server compare equal. The scheme and path are ignored.
     */
    private fun serverFor(url: String): Server =
        servers.firstOrNull { !it.isCustom() && hostOf(it.url) == hostOf(url) }
            ?: servers.firstOrNull { it.isCustom() }
            ?: servers.first()

    fun selectServer(id: Int) {
        // Throws NoSuchElementException for an unknown id. Unlike setServerUrl, it saves nothing.
        selectedServer = servers.first { it.id == id }
    }

    /** The URL to connect to: the typed URL for the custom entry, else the server's own. */
    fun resolveUrl(): String {
        if (!selectedServer.isCustom()) return selectedServer.url
        val typed = selectedUrl.trim().trimEnd('/')
        return if (typed.contains("://")) typed else "https://$typed"
    }

    /** Applies [url]; a custom URL is also kept as the last one typed. */
    fun applyUrl(url: String) {
        setServerUrl(url)
        // For a custom match, url is also written to DevicePrefs.lastCustomUrl. When servers has
        // no custom entry, this step never runs.
        if (selectedServer.isCustom()) {
            selectedUrl = url
            DevicePrefs.lastCustomUrl.setValue(url)
        }
    }

    fun checkHost(uri: String): HostCheck {
        val host = hostOf(uri)
        // Checks against the full development list, whatever servers holds, and an empty host is
        // never valid.
        return HostCheck(host.isNotEmpty() && buildServerList(true).any { Uri.parse(it.url).host == host })
    }

    private fun hostOf(url: String): String = Uri.parse(if (url.contains("://")) url else "https://$url").host ?: ""
}
