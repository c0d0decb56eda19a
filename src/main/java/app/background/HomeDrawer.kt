/*
 * A split-layout navigation drawer that swaps page fragments into its content area, hosted by the
 * home fragment's child fragment manager. navigatePage builds one page per menu item, gives it the
 * shared view model and this drawer as listener, keeps it in a field, and hands it to
 * showFragment. showFragment hides the keyboard, waits 200 ms, then replaces the content.
 * Callbacks from the pages come back through the implemented listener interfaces: they either
 * reroute through navigatePage or navigateToInboxMessage, or are forwarded to the outer
 * HomeDrawerListener. Nothing is shown until homeFragment is set.
 */
package app.background

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.fragments.BaseFragment
import app.ui.NavSplitLayout
import app.ui.nav.NavRibbon
import com.fenlanor.platform.ui.inputs.SearchFieldView
import ui.button.ButtonType
import com.fenlanor.platform.ui.InfiniteRecyclerView
import delegates.DelegateHolder
import com.brabelia.horizonapp.R
import dashboard.HomeFragment
import dashboard.ViewRunnable
import app.inbox.InboxPresenter as HomeDrawerViewModel
import app.background.DeveloperDrawer as DeveloperDrawerPage
import app.background.InboxMessageDrawer as InboxMessageDrawerPage
import app.debug.trigger.FailTriggerDialog
import app.inbox.MessageListState
import com.brabelia.horizonapp.generated.reporting.PushMessageType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.brimeza.ServiceRegistry
import util.hideKeyboard

class HomeDrawer(context: Context) : NavSplitLayout(context), MenuDrawerPage.MenuDrawerListener, InboxDrawerPage.OnInboxDrawerPageListener, InboxMessageDrawerPage.InboxMessageDrawerListener, SettingsDrawerPage.SettingsDrawerPageListener, DeveloperDrawerPage.DeveloperDrawerListener {

    var listener: HomeDrawerListener? by DelegateHolder(null)
    var homeDrawerViewModel: HomeDrawerViewModel? by DelegateHolder(null)
    /**
     * Both navigatePage and showFragment return without effect while this is null, because its
     * child fragment manager hosts every page.
     */
    var homeFragment: HomeFragment? by DelegateHolder(null)

    /**
     * Each page field keeps the most recent page of its kind so the refresh and reset methods can
     * reach it. Showing another page does not clear these fields, which is why some callers check
     * isVisible first.
     */
    private var menuPage: MenuDrawerPage? by DelegateHolder(null)

    private var inboxDrawerPage: InboxDrawerPage? by DelegateHolder(null)

    private var inboxMessageDrawerPage: InboxMessageDrawerPage? by DelegateHolder(null)

    private var dashboardSearchDrawerPage: DashboardSearchDrawerPage? by DelegateHolder(null)

    private var settingsDrawerPage: SettingsDrawerPage? by DelegateHolder(null)

    private var developerDrawerPage: DeveloperDrawerPage? by DelegateHolder(null)
    /**
     * Setting this to true navigates to HOME, and the HOME branch of navigatePage resets it to
     * false. Because the setter acts only on true, that reset does not recurse.
     */
    var openedByPushNotification: Boolean = false
        set(value) {
            field = value
            // The home page consumes the flag and opens the pushed message.
            if (value) navigatePage(MainMenuItem.HOME)
        }


    /**
     * Only EMAIL uses the caller's animate and fromRight values. Every other page goes through the
     * last line with no animation, and FEEDBACK shows no page at all.
     */
    fun navigatePage(item: MainMenuItem, animate: Boolean = false, fromRight: Boolean = true) {
        val currentHomeFragment = homeFragment ?: return
        val page: BaseFragment<*> =
            when (item) {
                MainMenuItem.HOME -> {
                    MenuDrawerPage.newInstance().also {
                        it.homeDrawerViewModel = this.homeDrawerViewModel
                        it.listener = this
                        // A page just returned by newInstance is usually not attached yet, so its
                        // context is null and updateViews is skipped.
                        if (it.context != null) {
                            it.updateViews()
                        }
                        if (openedByPushNotification) {
                            openedByPushNotification = false
                            // Opens the inbox message the push notification referred to
                            post(ViewRunnable(this))
                        }
                        menuPage = it
                    }
                }

                MainMenuItem.EMAIL -> {
                    val inboxPage = InboxDrawerPage.newInstance().also {
                        it.homeDrawerViewModel = this.homeDrawerViewModel
                        it.listener = this
                    }
                    inboxDrawerPage = inboxPage
                    showFragment(inboxPage, animate, fromRight)
                    // The page has already been shown with the caller's animation, so falling
                    // through would show it a second time.
                    return
                }

                MainMenuItem.REPORTS -> {
                    DashboardSearchDrawerPage.newInstance().also {
                        it.homeFragment = currentHomeFragment
                        dashboardSearchDrawerPage = it
                    }
                }

                MainMenuItem.SETTING -> {
                    SettingsDrawerPage.newInstance().also {
                        it.listener = this
                        settingsDrawerPage = it
                    }
                }

                MainMenuItem.FEEDBACK -> {
                    listener?.onDashboardAction()
                    return
                }

                MainMenuItem.DEV_MODE -> {
                    DeveloperDrawerPage.newInstance().also {
                        it.listener = this
                        developerDrawerPage = it
                    }
                }
            }
        showFragment(page, false, true)
    }

    /**
     * Returns from an open message to the inbox list, sliding in from the left, then scrolls the
     * list to the top and zeroes the pending count.
     */
    fun resetInboxState() {
        if (inboxMessageDrawerPage?.isVisible == true) {
            navigatePage(MainMenuItem.EMAIL, false, false)
        }

        // showFragment commits after a delay, so a list page created just above is not yet visible
        // here. The scroll therefore only happens when the list was already on screen.
        if (inboxDrawerPage?.isVisible == true) {
            inboxDrawerPage?.let { page ->
                (page.binding!!.third as InfiniteRecyclerView).recyclerView.scrollToPosition(0)
            }
        }

        homeDrawerViewModel?.pendingCount = 0
    }

    /**
     * Clears the entries and the search text, hides the data view, and reruns an empty search.
     * This only happens while the search page is visible.
     */
    fun clearDashboardSearch() {
        if (dashboardSearchDrawerPage?.isVisible == true) {
            dashboardSearchDrawerPage?.let { page ->
                page.viewModel.dashboardEntries.clear()
                (page.binding!!.presenterProvider as SearchFieldView).setText("")
                page.viewAdapter.notifyDataSetChanged()

                (page.binding!!.dataProvider as View).visibility = View.GONE
                page.search("", true)
            }
        }
    }

    /**
     * Refreshes the unread badge before updating the list's placeholder with the new result.
     */
    fun onInboxRequestResult(result: MessageListState) {
        homeDrawerViewModel?.refreshUnreadCount()
        inboxDrawerPage?.updatePlaceholder(result.placeholderItem)
    }

    /** Opens the inbox message that the stored push notification refers to. */
    fun openPendingPushMessage() {
        val messageId: String = if (homeDrawerViewModel == null) "" else ServiceRegistry.notificationService.removeEntries(PushMessageType.STUDIO_INBOX.raw)["inboxMessageId"].orEmpty()
        if (messageId.isEmpty()) {
            inboxMessageDrawerPage?.showMessage(messageId)
        } else {
            navigateToInboxMessage(messageId)
        }
    }

    /**
     * The message id is passed to the page before it is attached. The ribbon is set to index 1,
     * which is the EMAIL index in onActionSelected, so the inbox button stays highlighted.
     */
    fun navigateToInboxMessage(pushNotificationInboxMessageId: String) {
        val messagePage = InboxMessageDrawerPage.newInstance().also { drawer ->
            drawer.homeDrawerViewModel = this.homeDrawerViewModel
            drawer.listener = this
            drawer.showMessage(pushNotificationInboxMessageId)
        }
        inboxMessageDrawerPage = messagePage
        showFragment(messagePage, animate = true, fromRight = true)
        navRibbon.updateSelection(1)
    }

    /**
     * Closing a message returns to the inbox list, animated from the left to mirror how the
     * message entered.
     */
    override fun onClose() {
        navigatePage(MainMenuItem.EMAIL, animate = true, fromRight = false)
    }

    /**
     * Maps ribbon indices 0 to 5 onto menu items, and any other value falls back to HOME (for
     * example 7 → HOME). The default navigatePage arguments mean there is no animation.
     */
    override fun onActionSelected(action: Int) {
        val menuItem = when (action) {
            0 -> MainMenuItem.HOME
            1 -> MainMenuItem.EMAIL
            2 -> MainMenuItem.REPORTS
            3 -> MainMenuItem.SETTING
            4 -> MainMenuItem.FEEDBACK
            5 -> MainMenuItem.DEV_MODE
            else -> MainMenuItem.HOME
        }
        navigatePage(menuItem)
    }

    override fun onLogoutClicked() {
        listener?.onSettingsAction()
    }

    override fun onDashboardSelected(id: Long) {
        listener?.onProjectAction(id)
    }

    override fun onSoftwareAttributionClicked() {
        listener?.onLogoutAction()
    }

    override fun onPrivacyPolicyClicked() {
        listener?.onHomeAction()
    }

    override fun onMessageSelected(id: String) {
        navigateToInboxMessage(id)
    }

    override fun onHelpSelected() {
        listener?.onHelpAction()
    }

    override fun onDrawerItemSelected(id: String) {
        navigateToInboxMessage(id)
    }

    override fun onFailTriggersSelected() {
        // The dialog is attached to the home fragment's child manager, so nothing happens while
        // homeFragment is null.
        homeFragment?.let { FailTriggerDialog().showDialog(it.childFragmentManager) }
    }

    @Suppress("DEPRECATION")
    fun showFragment(fragment: Fragment, animate: Boolean, fromRight: Boolean) {
        val parent = homeFragment ?: return
        val manager = parent.childFragmentManager

        parent.lifecycleScope.launch {
            parent.activity?.let { activity ->
                activity.hideKeyboard()
            }
            delay(200)
            val transaction = manager.beginTransaction()
            if (animate) {
                if (fromRight) {
                    transaction.setCustomAnimations(
                        R.anim.drawer_enter_from_right,
                        R.anim.drawer_exit_to_left
                    )
                } else {
                    transaction.setCustomAnimations(
                        R.anim.drawer_enter_from_left,
                        R.anim.drawer_exit_to_right
                    )
                }
            }
            transaction.replace(contentLayout.id, fragment)
            transaction.commit()
            manager.executePendingTransactions()
        }
    }

    /**
     * Refreshes the unread count, then hands the loaded result to the currently held message page,
     * if there is one.
     */
    fun onInboxMessageRequestResult(result: MessageListState) {
        homeDrawerViewModel?.refreshUnreadCount()
        inboxMessageDrawerPage?.showLoadedMessage(result)
    }

    fun refreshMenuPage() {
        homeDrawerViewModel?.refreshUnreadCount()
        menuPage?.updateViews()
    }

    fun refreshMenuIfSelected() {
        val selectedItem = navRibbon.selectedId
        // Index 0 is the HOME entry in onActionSelected, so the menu is only redrawn while it is
        // the selected page.
        if (selectedItem == 0) {
            homeDrawerViewModel?.refreshUnreadCount()
            menuPage?.updateViews()
        }
    }

    /**
     * Receives the actions this drawer does not handle itself. All of its methods are called only
     * through the nullable listener, so an unset listener silently ignores them.
     */
    interface HomeDrawerListener {
        fun onHomeAction()
        fun onProjectAction(id: Long)
        fun onSettingsAction()
        fun onLogoutAction()
        fun onDashboardAction()
        fun onHelpAction()
    }
}

/**
 * Adds a ribbon button with the given id as tag: no badge unless given, in the top column unless
 * alignBottom.
 */
fun NavRibbon.addButton(id: Int, icon: Int, type: ButtonType, badge: Int? = null, alignBottom: Boolean = false) =
    NavRibbon.`addButton$default`(this, id, icon, type, badge, alignBottom, 0)
