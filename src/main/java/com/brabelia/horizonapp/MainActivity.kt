/*
 * Hosts the app's content frame and switches it between server selection, login and home screens,
 * depending on whether a user session exists. onCreate builds the view binding by hand, points
 * shared services at this activity and picks the first screen. onNewIntent sends SSO login links
 * either into a running re-authentication or into a fresh login. onPause stamps the SSO expiry
 * with the current time and saves it, and onResume measures from that stamp to decide whether to
 * show the SSO dialog. Network-change handlers are registered on each resume and dropped on each
 * pause.
 */
package com.brabelia.horizonapp

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.work.OneTimeWorkRequestBuilder
import com.brabelia.horizonapp.reporting.ui.graph.core.GraphUpdateService
import com.brabelia.mobilesdk.TriggerSDK
import com.fenlanor.platform.core.services.UiService
import com.fenlanor.platform.framework.operations.UploadEventLogOperation
import com.fenlanor.platform.ui.banner.OfflineBannerView
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import activities.BaseActivity
import app.banner.BannerMessage
import app.ui.fragments.MultiStateHolder
import app.realm.config.RealmConfigRegistry
import dashboard.HomeFragment
import dashboard.LoginFragment
import dashboard.ServerSelectFragment
import app.error.AppError
import app.dashboard4.DeepLinkHandler
import app.dashboard4.KeyValueJsonAdapter
import util.ssoSession
import util.wrapObject
import app.ui.widgets.WindowInsetsHolder
import app.work2.WorkStash
import app.logging.Logging
import messaging.MessageEvent
import messaging.MessageHub
import app.ui2.FragmentSwitcher
import app.ui2.FragmentTreeCleaner
import app.platform.DevicePrefs
import app.platform.DeviceType
import app.reauth.ReAuthenticateDialog
import app.sdk.content.SdkContext
import net.brimeza.ServiceRegistry
import app.util.getSsoInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.ZonedDateTime

class MainActivity : BaseActivity(), UiService.UiServiceListener {
    /**
     * Set in onCreate from the MotionLayout root, the content frame and the offline banner.
     * getScreenSize reads the root's measured size, so it is only meaningful after layout has run.
     */
    lateinit var binding: MultiStateHolder
    /**
     * Handlers are added in onResume and all removed in onPause, so they only run while the
     * activity is resumed.
     */
    private val eventHub = MessageHub(0)

    override fun getScreenSize(): Size = Size((binding.first as MotionLayout).measuredWidth,
        (binding.first as MotionLayout).measuredHeight)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Drops the saved fragment state from the bundle before super.onCreate can restore
        // fragments from it.
        savedInstanceState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)

        // If fragments still exist after that, the activity is finished and started again from
        // scratch instead of being rebuilt on top of them.
        if (supportFragmentManager.fragments.size > 0) {
            Logging.instance.log("[MainActivity] Activity is created by OS after termination. Restart entire activity fully")
            finish()
            startActivity(Intent(this, MainActivity::class.java))
            return
        }

        // The binding is assembled by hand, and a missing content frame or banner view fails
        // immediately with the resource name in the message.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val activityContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.activityContent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.activityContent))
        val offlineBannerView = ViewBindings.findChildViewById<OfflineBannerView>(view, R.id.offlineBannerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.offlineBannerView))
        binding = MultiStateHolder(view as MotionLayout, activityContent, offlineBannerView)

        // Phones are locked to portrait, and tablets keep free rotation.
        if(ServiceRegistry.uiService.deviceType != DeviceType.TABLET){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        ServiceRegistry.notificationService.handleIntent(this.intent)
        val insetsHolder = WindowInsetsHolder(window)
        ServiceRegistry.uiService.keyboardHandler = insetsHolder
        // The insets holder is also the UI service's keyboard handler, so it receives window inset
        // changes from the decor view.
        insetsHolder.window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsHolder.insetsListener)
        }

        // The UI service's scope follows this activity's lifecycle, and the collectors launched on
        // network changes run in it.
        lifecycle.addObserver(ServiceRegistry.uiService.scope)
        ServiceRegistry.uiService.listener = this
        ServiceRegistry.accountService.activity = this
        lifecycle.addObserver(GraphUpdateService)

        setContentView(binding.first as MotionLayout)

            FragmentTreeCleaner.switcher = FragmentSwitcher(supportFragmentManager, R.id.activityContent)
            // Home is shown for a valid session, and server selection otherwise.
            val screen = if (isSessionValid()) HomeFragment() else ServerSelectFragment()
            FragmentTreeCleaner.switcher?.replaceFragment(screen, false, true)

        // The stored SSO state can ask for the dialog at launch. It is shown after a one second
        // delay, inside lifecycleScope, so it is cancelled if the activity is destroyed first.
        if (isSessionValid()) {
            if (ServiceRegistry.ssoSession().ssoInfo.showDialog) {
                lifecycleScope.launch {
                    delay(1000)
                    ServiceRegistry.ssoSession().showSsoDialog(supportFragmentManager)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // onResume reads the dynamic link from the activity's intent: a link that reaches the
        // running app (singleTask) is that intent from now on.
        setIntent(intent)
        try {
            if (intent != null) {
                if (intent.data != null) {
                    // Only the login deep link takes this path. Every other intent goes straight
                    // to the notification service below.
                    if (intent.data!!
                            .scheme == "confirmitmobilestudio" && intent.data!!.host == "login"
                    ) {
                        // During re-authentication the link is handled even with a valid session.
                        // The SSO state is stored with showDialog false, and returning skips
                        // notificationService.handleIntent.
                        if (ServiceRegistry.ssoSession().dialogFragment != null) {//ReAuthentication process is running
                            handleLoginIntent(intent)
                            ServiceRegistry.ssoSession().dialogShown = true
                            ServiceRegistry.ssoSession().ssoInfo.showDialog = false
                            getSsoInfo(DevicePrefs.instance)
                                .store(ServiceRegistry.ssoSession().ssoInfo.wrapObject().toJson())
                            ServiceRegistry.ssoSession().dialogFragment = null
                            return
                        }
                        // With a valid session and no re-authentication running, the login link is
                        // ignored, and notificationService.handleIntent is skipped as well.
                        if (isSessionValid()) return
                        handleLoginIntent(intent)
                    }
                }
            }
        } catch (ex: Exception) {
            // Failures such as a link without a state parameter are shown as a banner, and the
            // intent still reaches the notification service.
            ServiceRegistry.accountService.show(BannerMessage.fromException(ex, null, null))
        }

        ServiceRegistry.notificationService.handleIntent(intent)
    }


    override fun onPause() {
        // Saving expireAt as the pause time makes it the point from which onResume measures the
        // time spent in the background.
        ServiceRegistry.uiService.clearListener(null)
        ServiceRegistry.ssoSession().dialogShown = false
        ServiceRegistry.ssoSession().ssoInfo.expireAt = ZonedDateTime.now()
        getSsoInfo(DevicePrefs.instance).store(ServiceRegistry.ssoSession().ssoInfo.wrapObject().toJson())
        eventHub.unregisterAll()
        //запуск работы по отправке логов
        val workRequest =
            OneTimeWorkRequestBuilder<UploadEventLogOperation>()
                .build()

        // The log upload runs in the background, so it continues after the activity is paused.
        WorkStash.enqueueWork("eventLog", workRequest)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ServiceRegistry.uiService.listener = this
        // Nothing is scheduled while a re-authentication dialog is already attached, which avoids
        // stacking a second one.
        if (isSessionValid() && !ReAuthenticateDialog.attached) {
            var reAuthenticate = false
            if (ServiceRegistry.authService().userInfo.isSso) {
                // A registered AppError with this description shortens the allowed background time
                // from one hour to ten seconds.
                val triggerEnabled = AppError.Companion.ofDescription("Sso ReAuthenticate in 10 seconds").isRegistered
                val reAuthenticateAt =
                    if (triggerEnabled) ServiceRegistry.ssoSession().ssoInfo.expireAt.plusSeconds(10) else ServiceRegistry.ssoSession().ssoInfo.expireAt.plusHours(
                        1
                    )
                // For example, a pause at 10:00 gives 11:00, so a resume at 11:05 opens the SSO
                // dialog and a resume at 10:30 does not.
                if (ZonedDateTime.now().compareTo(reAuthenticateAt) >= 0) {
                    reAuthenticate = true
                }
            }
            if (reAuthenticate) {
                lifecycleScope.launch {
                    delay(1000)
                    ServiceRegistry.ssoSession().showSsoDialog(supportFragmentManager)
                }
            }
        }

        // Each network change starts a ConnectionStateCollector for this activity in the UI
        // service scope.
        eventHub.register(MessageEvent.networkChanged) {
            ServiceRegistry.uiService.scope.launch {
                ConnectionStateCollector(it,this@MainActivity).collect()
            }
        }
        // The dynamic link is read from the current intent, which onNewIntent replaces when a link
        // reaches the running app.
        val deeplinkHandler = Firebase.dynamicLinks
        deeplinkHandler.getDynamicLink(intent)
            .addOnSuccessListener(this, DeepLinkHandler(this))
            .addOnFailureListener(this, KeyValueJsonAdapter.KEY_VALUE_PARSER)

        // Every notification from the app is cleared once the user is back in the activity.
        NotificationManagerCompat.from(ServiceRegistry.cacheService.context).cancelAll()
        lifecycleScope.launch {
            mainActivityResumeDelay()
        }
    }
    override fun onStart() {
        super.onStart()
        val authInfo = ServiceRegistry.authService().authInfo
        authInfo.expireAt = authInfo.expireAt.minusDays(10)
        // The trigger SDK is told the app is in the foreground only after the "core" realm config
        // is ready.
        if (RealmConfigRegistry.isReady("core")) {
            if (RealmConfigRegistry.isReady("core")) {
                TriggerSDK.notifyAppForeground(SdkContext.sdkParams)
            }
        }
    }


    /**
     * For example, a user with id 0 or with an empty name counts as having no session.
     */
    fun isSessionValid(): Boolean {
        val user = ServiceRegistry.authService().userInfo
        return user.userId > 0 && user.userName.isNotEmpty()
    }

    /**
     * Opens the login screen for an SSO link. The URI fragment is parsed as a query string behind
     * a dummy URL, so a fragment of "state=xyz&code=1" gives the state "xyz". The method throws if
     * the fragment has no state parameter. The whole link is passed on as the login URL.
     */
    @Throws(Exception::class)
    fun handleLoginIntent(it: Intent) {
        val fragment = it.data!!.fragment
        val params = Uri.parse("https://blank?$fragment")
        val state = params.getQueryParameter("state")
            ?: throw Exception("Failed to fetch State from URL")
        val loginUrl = it.data.toString()
        val loginFragment = LoginFragment()
        loginFragment.loginUrl = loginUrl
        loginFragment.redirectUrl = ""
        loginFragment.loginState = state
        loginFragment.ssoRedirect = true
        FragmentTreeCleaner.switcher?.replaceFragment(loginFragment, true, true)
    }

    override fun getKeyboardHeight(): Float? = null

    companion object {
        // Read by the dynamic link listeners before they act; its value is not used.
        const val INIT_FLAG = 0
    }
}
