/*
 * Sets up shared state for the whole process when the app starts: serializers, Realm databases,
 * platform services, notification channels, server choice, API providers and the SDK. Two
 * registries hold that state: ServiceRegistry maps interface classes to service instances, and
 * RequestLambda maps API service classes to providers that share one EmptyApiResponse and one
 * PlatformInfo. Order matters: the context holder is set first, the Realm specs are registered
 * before initRealms opens them, and the ServerSelector is registered before its server list is
 * built and a URL is chosen. Every step runs synchronously inside onCreate on the main thread.
 */
package com.brabelia.horizonapp

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.webkit.WebView
import app.api.EmptyApiResponse
import app.api.RequestLambda
import app.auth2.AuthService
import app.auth2.TokenService
import app.auth2.BrandInfoLoader
import app.auth2.PushNotificationHandler
import app.auth2.SsoSession
import app.auth2.UserInfoProvider
import app.banner.BannerService
import app.data.DeviceConfigV3
import app.platform.AppFolders
import app.platform.DeviceInfo
import app.platform.DevicePrefs
import app.platform.FileHelper
import app.platform.NetworkMonitor
import app.platform.PlatformInfoBase
import app.platform.ServerSelector
import app.platform.ValueSource
import app.platform2.PlatformInfo
import app.push.NotificationChannelHolder
import app.push.PushMessageStore
import app.realm.config.RealmConfigRegistry
import app.remote.AuthApiProvider
import app.remote.ConfigApiProvider
import app.remote.DashboardApiProvider
import app.remote.InboxApiProvider
import app.sdk.content.SdkContext
import services.AppService
import services.DeviceService
import services.DisplayService
import services.NetworkService
import app.sync.providers.CorrelationKey
import api.client.CorrelatedRequestFactory
import com.brabelia.horizonapp.data.configs.AppCoreConfigItem
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.BrabeliaServer
import com.fenlanor.platform.core.services.UiService
import com.fenlanor.platform.data.configs.EventLogConfigItem
import com.fenlanor.platform.generated.core.SerializationRegistration
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.realm.Realm
import net.brimeza.AppContextHolder
import net.brimeza.ServiceRegistry
import com.brabelia.horizonapp.generated.core.SerializationRegistration as GeneratedSerializationRegistration

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // The shared application context is stored before any other setup step runs; the
        // initialized flag is set to false and nothing in this method sets it to true.
        AppContextHolder.appContext = applicationContext
        AppContextHolder.initialized = false

        // Setup Crashlytics
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)

        // The library's serialization registration loads first and the app's generated one second,
        // both before any store or API is set up.
        SerializationRegistration().load()
        GeneratedSerializationRegistration().load()

        // SDK logging is turned off here and again after the SDK has been configured below.
        BrabeliaSDK.INSTANCE.enableLog(false)
        // Realm.init has to run before RealmConfigRegistry opens any realm further down.
        Realm.init(this, "")

        WebView.setWebContentsDebuggingEnabled(false)

        // Setup app folders, FileHelper and DeviceInfo
        val folders = AppFolders(this, "horizonsapp")
        // The provider authority is built from the package name, so com.brabelia.horizonapp gives
        // com.brabelia.horizonapp.provider.
        val fileHelper = FileHelper(this, folders, "${packageName}.provider")
        val device = DeviceInfo(this, "HorizonsApp")

        // Each spec gets the same folders object, and all of them must be registered before
        // initRealms below opens them.
        RealmConfigRegistry.registerSpec(EventLogConfigItem(folders))
        RealmConfigRegistry.registerSpec(DeviceConfigV3(folders))
        RealmConfigRegistry.registerSpec(AppCoreConfigItem(folders))
        // Opens the registered realms keyed by the secret read from the device store. The second
        // argument is false here, while ConfigSetupOperation passes true when it reopens them
        // after a user change.
        RealmConfigRegistry.initRealms(device.store.readSecret(), false)

        // Register platform context
        ServiceRegistry.instance.apply {
            register(AppFolders::class.java, folders)
            register(FileHelper::class.java, fileHelper)
            register(DeviceInfo::class.java, device)
            // Lookups by interface class return these implementations, so PlatformInfoBase
            // resolves to BrandInfoLoader and ValueSource to UserInfoProvider.
            register(PlatformInfoBase::class.java, BrandInfoLoader(fileHelper))
            register(ValueSource::class.java, UserInfoProvider())
            register(NetworkMonitor::class.java, NetworkMonitor(this@MainApplication))
            register(UiService::class.java, UiService(this@MainApplication))
            register(BannerService::class.java, BannerService())
        }

        // Initialize notification channels
        val notifier = NotificationChannelHolder(this)
        // Each entry maps a display name to a channel id, so "Inbox" is created with the id
        // channel_studio.
        mapOf(
            "Action Management" to "channel_actionmanagement",
            "Inbox" to "channel_studio",
        ).forEach {
            // Channels exist only from API 26 (O); on older versions the loop does nothing, but
            // the notifier is still registered below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Both channels use high importance, and creating a channel whose id already
                // exists does not add a second one.
                val channel = NotificationChannel(it.value, it.key, NotificationManager.IMPORTANCE_HIGH)
                (notifier.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(channel)
            }
        }

        ServiceRegistry.instance.apply {
            register(NotificationChannelHolder::class.java, notifier)
            // PushMessageStore lookups resolve to PushNotificationHandler.
            register(PushMessageStore::class.java, PushNotificationHandler())

            register(AuthService::class.java, AuthService())
            register(TokenService::class.java, TokenService())
            register(SsoSession::class.java, SsoSession())

            // Setup server list
            val serverSelector = ServerSelector()
            register(ServerSelector::class.java, serverSelector)
            serverSelector.servers = serverSelector.buildServerList(true)
            // With no saved server URL, the first server in the list becomes current, and first()
            // throws if the list is empty. Otherwise the saved server and the last custom URL are
            // restored.
            if(DevicePrefs.serverUrl.read().isEmpty()){
                serverSelector.setServerUrl(serverSelector.servers.first().url)
            }else{
                serverSelector.selectedServer = serverSelector.loadSavedServer()
                serverSelector.selectedUrl = DevicePrefs.lastCustomUrl.read()
            }
        }

        device.store.createKey()

        // Register API providers
        val apiResponse = EmptyApiResponse()
        val platformInfo = PlatformInfo()
        // All providers share the single apiResponse and platformInfo instances. Each one is
        // registered under the service class callers look up, so a DeviceService lookup returns
        // ConfigApiProvider.
        RequestLambda.instance.apply {
            register(
                CorrelationKey::class.java,
                CorrelatedRequestFactory(apiResponse, platformInfo),
            )
            register(AppService::class.java, AuthApiProvider(apiResponse, platformInfo))
            register(DeviceService::class.java, ConfigApiProvider(apiResponse, platformInfo))
            register(DisplayService::class.java, DashboardApiProvider(apiResponse, platformInfo))
            register(NetworkService::class.java, InboxApiProvider(apiResponse, platformInfo))
        }

        // The SDK is configured only after both registries are filled, and its access tokens then
        // come from SdkContext.
        BrabeliaSDK.Setup(this)
            .configure()

        BrabeliaSDK.INSTANCE.setAccessTokenProvider(SdkContext)
        BrabeliaSDK.INSTANCE.enableLog(false)

        BrabeliaServer.INSTANCE.configureUK(
            "YOUR_CLIENT_ID",
            "YOUR_CLIENT_SECRET",
        )
    }

}
