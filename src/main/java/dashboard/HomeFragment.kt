/*
 * Builds the home screen: a drawer container whose content area swaps between a placeholder and
 * the dashboard, with a navigation ribbon set up in onActivityCreated. onCreateView must run
 * first, because onActivityCreated and every drawer method reach the binding it creates through
 * !!. Drawer menu actions record a pendingSection and close the drawer; onDrawerClosed then runs
 * that section's action and clears it, so the work starts only after the drawer is shut. Push
 * payloads read in onResume and message-hub events registered in registerObservers update the
 * drawer's view model and refresh the drawer. navigateDashboard cancels all WorkManager work
 * before it loads a new dashboard.
 */
package dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.core.services.infos.AppBrandInfo
import com.brabelia.horizonapp.fragments.operations.ConfigUserDeviceOperation
import com.brabelia.horizonapp.fragments.operations.InboxDownloadOperation
import com.brabelia.horizonapp.generated.reporting.PushMessageType
import com.brabelia.mobilesdk.BrabeliaServer
import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.mobilesdk.database.externals.Server
import com.fenlanor.platform.ui.drawer.DrawerContainer
import app.data2.Holder
import app.background.HomeDrawer
import app.background.addButton
import app.background.MainMenuItem
import app.dashboard.tasks.CaseIdSaver
import app.fragments.BaseFragment
import app.inbox.InboxPresenter as HomeDrawerViewModel
import app.sdk.content.SurveyCallbackHandler
import app.ui2.FragmentSwitcher
import app.event.AttributionsFragment
import app.help.HelpDialog
import app.config.PrivacyInfo as LinkInfo
import app.platform.PlatformStores
import app.platform.DevicePrefs
import app.util.getDeepLinkShareDashboard
import app.util.getDeepLinkShareHost
import app.util.getDeepLinkSharePage
import app.util.getSelectedDashboard
import app.work2.WorkStash
import app.persistence.InboxRepository
import app.persistence.ActiveInboxQuery
import io.realm.RealmQuery
import app.inbox.MessageListState
import app.sdk.content.SdkContext
import app.sync.model.InboxMessage
import util.ViewUtil
import util.hideKeyboard
import app.logging.Logging
import app.logging.EventLogger
import messaging.MessageEvent
import messaging.MessageHub
import net.brimeza.AppContextHolder
import net.brimeza.ServiceRegistry
import ui.button.ButtonType
import dashboard.state.InboxAction
import app.error.OfflineResponder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own drawer listener and as the HomeDrawer listener, so menu taps and drawer
 * open/close callbacks all come back to this fragment.
 */
class HomeFragment : BaseFragment<CaseIdSaver>(),
    HomeDrawer.HomeDrawerListener, DrawerLayout.DrawerListener {

    /**
     * Set in onActivityCreated; onResume and the observers use it, so neither may run before that.
     */
    private lateinit var drawerViewModel: HomeDrawerViewModel
    /**
     * Created in onCreateView and set to null in onDestroyView; each binding!! access throws if
     * called outside that window.
     */
    private var binding: Holder? = null
    /**
     * Set by menu actions and selectDashboard just before the drawer closes, then read and reset
     * in onDrawerClosed. At most one deferred action runs per close, and a second assignment
     * before the close replaces the first.
     */
    private var pendingSection: HomeSection? = null
    /**
     * Swaps child fragments inside R.id.layContent; the survey callback gets the same switcher and
     * container, so both write to one content area.
     */
    private lateinit var contentCoordinator: FragmentSwitcher
    lateinit var homeDrawer: HomeDrawer
    private lateinit var appFeedbackProgramCallback: SurveyCallbackHandler

    /**
     * Tells BaseFragment which view model to create; the viewModel used below has this type.
     */
    override fun getViewModelClass(): Class<CaseIdSaver>
        = CaseIdSaver::class.java

    /**
     * Deferred actions that onDrawerClosed runs once the drawer has closed.
     */
    enum class HomeSection {
        SOFTWARE_ATTRIBUTION,
        DASHBOARD,
        FEEDBACK
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        drawerViewModel = ViewModelProvider(this).get(HomeDrawerViewModel::class.java)
        contentCoordinator = FragmentSwitcher(childFragmentManager, R.id.layContent)
        homeDrawer = HomeDrawer(requireContext())
        homeDrawer.listener = this
        homeDrawer.homeFragment = this
        homeDrawer.homeDrawerViewModel = drawerViewModel
        // Ribbon ids map to drawer pages: 0 is home, 1 is the inbox with an unread badge, added
        // only when the inbox is enabled, 2 is reports (see showReports), and 3 is settings. 4 is
        // a bottom-aligned action button shown only when feedback is on, and 5 appears only in the
        // test environment. Selection starts at 0 and the drawer opens on the HOME page.
        homeDrawer.homeDrawerViewModel?.let { drawerModel ->
            with(homeDrawer.navRibbon) {
                addButton(0, R.drawable.ic_home_24, ButtonType.CHECKBOX)
                if (drawerModel.isInboxEnabled) {
                    addButton(
                        1,
                        R.drawable.ic_email_black_24dp,
                        ButtonType.CHECKBOX,
                        homeDrawer.homeDrawerViewModel?.unreadCount
                    )
                }
                addButton(2, R.drawable.ic_description_24, ButtonType.CHECKBOX)
                addButton(3, R.drawable.ic_settings_24, ButtonType.CHECKBOX)
                if (ServiceRegistry.infos.get(AppBrandInfo::class.java).feedback) {
                    addButton(4, R.drawable.ic_chat_24dp, ButtonType.ACTION, alignBottom = true)
                }
                if (OfflineResponder.instance.isTestEnvironment()) {
                    addButton(5, R.drawable.ic_pokeball, ButtonType.CHECKBOX)
                }
                updateSelection(0)
            }
            homeDrawer.navigatePage(MainMenuItem.HOME)
        }
        // Registering this fragment is what makes onDrawerOpened, onDrawerClosed and
        // onDrawerStateChanged fire.
        with(binding!!.container) {
            addDrawerListener(this@HomeFragment)
            setup(homeDrawer)
        }

        // Reopen the dashboard a shared link saved for the current server, otherwise forget it
        val userId = ServiceRegistry.settingsService.getServerUrl()
        val dashboardUserId: String = getDeepLinkShareHost(DevicePrefs.instance).value
        val dashboardId: Long = getDeepLinkShareDashboard(DevicePrefs.instance).value
        val currentDashboardId: Long = getSelectedDashboard(PlatformStores.instance).value
        val hasDashboard: Boolean
        // The saved dashboard is reopened only when it was saved for the current host and its
        // id is positive. The saved host is cleared on both branches, so a saved selection is used
        // at most once.
        if (dashboardUserId.isNotEmpty() && dashboardUserId == userId && dashboardId > 0L) {
            viewModel.saveCaseIdAndSync(dashboardId)
            getDeepLinkShareHost(DevicePrefs.instance).value = ""
            hasDashboard = true
        } else {
            getDeepLinkShareHost(DevicePrefs.instance).value = ""
            getDeepLinkShareDashboard(DevicePrefs.instance).value = -1L
            getDeepLinkSharePage(DevicePrefs.instance).value = ""
            hasDashboard = currentDashboardId > 0L
        }
        // For example, a saved host equal to the server URL and a saved dashboard of 42 calls
        // saveCaseIdAndSync(42) and then navigates. Otherwise a selected dashboard of 0 or less
        // shows the placeholder. Either way the id passed on is the stored selection, not
        // dashboardId.
        if (hasDashboard) {
            navigateDashboard(
                getSelectedDashboard(PlatformStores.instance).value
            )
        } else {
            replaceContent(HomePlaceholderFragment().apply { homeFragment = this@HomeFragment })
        }
        // autoShow is false, so the handler does not put survey content into layContent by itself.
        appFeedbackProgramCallback =
            SurveyCallbackHandler(contentCoordinator, R.id.layContent).apply { autoShow = false }
        // Runs on lifecycleScope, so it is cancelled with the fragment; the callback is set before
        // the download is started and awaited.
        lifecycleScope.launch {
            val callback = appFeedbackProgramCallback
            val server: Server = BrabeliaServer.INSTANCE.uk
            TriggerSDK.setCallback(
                    server.serverId,
                    "YOUR_FEEDBACK_PROGRAM_KEY",
                    callback
                )
            TriggerSDK.downloadAsync(
                    server.serverId,
                    "YOUR_FEEDBACK_PROGRAM_KEY"
                ).await()
        }
        // Queues a LOAD_USER config request under the name "CONFIG"; onDrawerOpened builds and
        // queues the same request each time the drawer opens.
        val configRequest = OneTimeWorkRequest.Builder(ConfigUserDeviceOperation::class.java)
            .setInputData(workDataOf("type" to "LOAD_USER", "correlationId" to null))
            .build()
        WorkStash.enqueueWork("CONFIG", configRequest)
    }

    /**
     * Inflates frag_home without attaching it. If layDrawer is missing, it throws
     * NullPointerException naming that resource, so a broken layout fails here and not later
     * through binding!!.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.frag_home,
            group,
            false
        )
        val container = ViewBindings.findChildViewById<DrawerContainer>(view, R.id.layDrawer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.layDrawer)
            )
        binding = Holder(view as FrameLayout, container)
        return binding!!.root
    }

    /**
     * An AM_CASE push with a positive dashboardId takes priority: it navigates and skips the inbox
     * refresh. A missing id becomes 0 and falls through to the else branch.
     */
    override fun onResume() {
        super.onResume()
        with(ServiceRegistry.notificationService) {
            val payload = getEntries(PushMessageType.AM_CASE.raw)
            val dashboardId = (payload["dashboardId"] as String?)?.toLong() ?: 0L
            if (dashboardId > 0L) {
                navigateDashboard(dashboardId)
            } else {
                drawerViewModel.refresh()
                // The unread count is refreshed here only when no STUDIO_INBOX push entry is
                // waiting.
                if (!hasEntries(PushMessageType.STUDIO_INBOX.raw)) {
                    drawerViewModel.refreshUnreadCount()
                }
                val pushPayload = getEntries(PushMessageType.STUDIO_INBOX.raw)
                // A non-empty inboxMessageId opens the drawer. resetInboxState is posted to the
                // drawer view, so it runs on the UI thread after onResume returns.
                if (!(pushPayload["inboxMessageId"] as String?).orEmpty().isEmpty()) {
                    homeDrawer.openedByPushNotification = true
                    if (homeDrawer.openedByPushNotification) {
                        homeDrawer.openedByPushNotification = false
                        homeDrawer.post { homeDrawer.resetInboxState() }
                    }
                    openDrawer()
                }
            }
        }
    }

    /**
     * Does nothing when the drawer is already open; otherwise clears the dashboard search and
     * opens from the start edge with animation.
     */
    fun openDrawer() {
        if (!binding!!.container.isDrawerOpen(binding!!.container.contentView)) {
            homeDrawer.clearDashboardSearch()
            binding!!.container.openDrawer(
                GravityCompat.START, true
            )
        }
    }

    /**
     * Each opening reloads the user config and queues both an inbox list load and an inbox count
     * load.
     */
    override fun onDrawerOpened(drawerView: View) {
        val configRequest = OneTimeWorkRequest.Builder(ConfigUserDeviceOperation::class.java)
            .setInputData(workDataOf("type" to "LOAD_USER", "correlationId" to null))
            .build()
        WorkStash.enqueueWork("CONFIG", configRequest)
        InboxDownloadOperation.enqueue(InboxAction.LOAD_INBOX)
        InboxDownloadOperation.enqueue(InboxAction.LOAD_COUNT)
    }

    /**
     * Closes without animation, then opens the policyUrl from LinkInfo.
     */
    override fun onHomeAction() {
        binding!!.container.close(false)
        ServiceRegistry.sessionService.openUrl(ServiceRegistry.infos.get(LinkInfo::class.java).policyUrl)
    }

    /**
     * Posts to the same logout event that registerObservers listens for.
     */
    override fun onSettingsAction() {
        ViewUtil.getLogout(MessageEvent.Companion).post("", false)
    }

    /**
     * Shows the attributions dialog, but only from onDrawerClosed after the close finishes.
     */
    override fun onLogoutAction() {
        pendingSection = HomeSection.SOFTWARE_ATTRIBUTION
        binding!!.container.close(false)
    }

    /**
     * Sends the feedback trigger event, but only from onDrawerClosed after the close finishes.
     */
    override fun onDashboardAction() {
        pendingSection = HomeSection.FEEDBACK
        binding!!.container.close(false)
    }

    /**
     * Unlike the actions above, the help dialog is shown at once instead of waiting for the close.
     */
    override fun onHelpAction() {
        binding!!.container.close(false)
        HelpDialog().showDialog(childFragmentManager)
    }

    override fun onProjectAction(id: Long) {
        selectDashboard(id)
    }

    /**
     * Hides the keyboard on every drag or settle state change, so it never covers the drawer.
     */
    override fun onDrawerStateChanged(newState: Int) {
        hideKeyboard(requireActivity())
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    /**
     * DASHBOARD reads the selected dashboard at close time, after selectDashboard has already
     * called saveCaseIdAndSync.
     */
    override fun onDrawerClosed(drawerView: View) {
        when (pendingSection) {
            HomeSection.SOFTWARE_ATTRIBUTION ->
                AttributionsFragment()
                    .showDialog(childFragmentManager)
            HomeSection.DASHBOARD ->
                navigateDashboard(getSelectedDashboard(PlatformStores.instance).value)
            HomeSection.FEEDBACK ->
                TriggerSDK.notifyEvent(
                    "goAppFeedbackButton",
                    SdkContext.getSdkParams()
                )
            null -> {}
        }
        // Cleared after handling, so a later close with no menu action runs nothing; the inbox
        // state is reset on every close.
        pendingSection = null
        homeDrawer.resetInboxState()
    }

    override fun registerObservers(observerSet: MessageHub) {
        with(ViewUtil.getLogout(MessageEvent.Companion)) {
            observerSet.register(this) {
                // The payload is cast to Boolean, and logout is a suspend call run on
                // lifecycleScope.
                val expired = it as Boolean
                Logging.logInfo("User logged out: Expired: $expired")
                EventLogger.INSTANCE.logInfo("Logout", null)
                lifecycleScope.launch { logout(expired) }
            }
        }
        observerSet.register(MessageEvent.of("USER_INFO_UPDATED")) {
            // The user info is rebuilt and the end-user flag updated before the menu page refresh
            // is launched.
            drawerViewModel.userInfo = drawerViewModel.buildUserInfo()
            drawerViewModel.endUser = ServiceRegistry.authService().userInfo.isEndUser
            lifecycleScope.launch { homeDrawer.refreshMenuPage() }
        }
        observerSet.register(MessageEvent.of("INBOX_UPDATED")) { e ->
            val runnable = e as? MessageListState
            if (runnable != null) {
                // With showPlaceholder set, the whole active list is reloaded from the repository.
                // Otherwise newMessages is appended after the current messages; for example, 3
                // held plus 2 new gives 5.
                val messages =
                    if (runnable.showPlaceholder) {
                        val inboxMessageList =
                            InboxRepository().findAll(InboxMessage::class.java, ActiveInboxQuery.INSTANCE as (RealmQuery<InboxMessage>) -> RealmQuery<InboxMessage>)
                        inboxMessageList.toList()
                    } else {
                        val inboxMessageList = ArrayList<InboxMessage>()
                        inboxMessageList.addAll(drawerViewModel.messages)
                        inboxMessageList.addAll(runnable.newMessages)
                        inboxMessageList
                    }
                drawerViewModel.messages = messages
                lifecycleScope.launch { homeDrawer.refreshMenuIfSelected(); homeDrawer.onInboxRequestResult(runnable) }
            }
        }
        observerSet.register(MessageEvent.of("INBOX_MESSAGE_UPDATED")) { e ->
            val runnable = e as? MessageListState
            // Per-message results go straight to the drawer without changing
            // drawerViewModel.messages.
            if (runnable != null) { lifecycleScope.launch { homeDrawer.onInboxMessageRequestResult(runnable) } }
        }
        observerSet.register(ViewUtil.getDashboardSyncFinished(MessageEvent.Companion)) {
            lifecycleScope.launch { homeDrawer.refreshMenuIfSelected() }
        }
        // Runs RibbonBadgeTask, built with this fragment, as the coroutine body.
        observerSet.register(MessageEvent.inboxCountUpdated) {
            lifecycleScope.launch(block = RibbonBadgeTask(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Saves the choice first; the content switch happens later in onDrawerClosed through the
     * DASHBOARD section.
     */
    fun selectDashboard(dashboardId: Long) {
        viewModel.saveCaseIdAndSync(dashboardId)
        pendingSection = HomeSection.DASHBOARD
        binding!!.container.close(false)
    }

    fun replaceContent(fragment: Fragment) {
        contentCoordinator.replaceFragment(fragment, false, true)
    }

    /**
     * On the IO dispatcher it cancels every WorkManager job in the app, including the queued
     * CONFIG request. result.get() blocks until the cancel takes effect, and only then is
     * WorkStash.pendingObjects cleared. The rest runs back in the lifecycle scope's context.
     */
    fun navigateDashboard(dashboardId: Long) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val worker = WorkManager.getInstance(AppContextHolder.appContext)
                val operation = worker.cancelAllWork()
                operation.result.get()
                WorkStash.pendingObjects.clear()
            }
            // After the cancel, so the new dashboard's requests are not cancelled or cleared with the old work.
            viewModel.saveCaseIdAndSync(dashboardId)
            replaceContent(DashboardMainFragment().apply { homeFragment = this@HomeFragment })
        }
    }

    /**
     * Ribbon index 2 and the REPORTS page are selected together so the ribbon and the page match
     * before the drawer opens.
     */
    fun showReports() {
        val navRibbon = homeDrawer.navRibbon
        navRibbon.updateSelection(2)
        homeDrawer.navigatePage(MainMenuItem.REPORTS)
        openDrawer()
    }

    /**
     * Drops the binding before super, so no drawer call can reach the destroyed view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
