/*
 * Gives the app's services from one registry. Every getter calls lookup on each access, so a
 * service registered or replaced later is seen at once. Getters that share a return type return
 * the same object: authService and infos, and settingsService, serverService and serverSelector.
 */
package net.brimeza

import com.fenlanor.platform.core.services.UiService

import app.auth2.AuthService
import app.auth2.TokenService
import app.banner.BannerService
import app.platform.DeviceInfo
import app.platform.FileHelper
import app.platform.NetworkMonitor
import app.platform.PlatformInfoBase
import app.platform.ServerSelector
import app.push.NotificationChannelHolder
import app.push.PushMessageStore
import registry.ListHolder

/**
 * Each getter looks up by its return type, not by the getter name. Several names differ from the
 * types they return.
 */
object ServiceRegistry : ListHolder(2) {
    @JvmField
    val instance: ServiceRegistry = this

    /**
     * Each getter throws IllegalStateException from lookup when nothing is registered under its
     * type.
     */
    val accountService: BannerService get() = lookup(BannerService::class.java)
    val authService: PlatformInfoBase get() = lookup(PlatformInfoBase::class.java)
    /** The brand infos read from the assets, by class (the same loader as authService). */
    val infos: PlatformInfoBase get() = lookup(PlatformInfoBase::class.java)
    val sessionService: DeviceInfo get() = lookup(DeviceInfo::class.java)
    val syncService: FileHelper get() = lookup(FileHelper::class.java)
    val storageService: NetworkMonitor get() = lookup(NetworkMonitor::class.java)
    val cacheService: NotificationChannelHolder get() = lookup(NotificationChannelHolder::class.java)
    val notificationService: PushMessageStore get() = lookup(PushMessageStore::class.java)
    val settingsService: ServerSelector get() = lookup(ServerSelector::class.java)
    /** The server list, under the names the server screens and the SSO setup read it by. */
    val serverService: ServerSelector get() = lookup(ServerSelector::class.java)
    val serverSelector: ServerSelector get() = lookup(ServerSelector::class.java)
    val uiService: UiService get() = lookup(UiService::class.java)

    /**
     * tokenProvider and authService() are functions rather than properties, but they look up in
     * the same way.
     */
    fun tokenProvider(): TokenService = lookup(TokenService::class.java)

    /** The signed-in user and tokens; the authService property is the brand info. */
    fun authService(): AuthService = lookup(AuthService::class.java)
}
