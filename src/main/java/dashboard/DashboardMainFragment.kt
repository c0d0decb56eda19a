/*
 * Hosts the dashboard screen: it builds the page bar, the filter bar and a loading view in
 * onCreateView, then asks for the dashboard in onActivityCreated. Each request goes through
 * requestDashboard, which either loads stored data offline or stashes a DashboardViewState and
 * enqueues the DashboardRequestOperation worker. Results come back as hub events registered in
 * registerObservers and are handled on lifecycleScope. Page taps, link navigation and filter chips
 * all end in requestDashboard plus showPage or the filter helpers, which share the view model's
 * dashboard, widgetStateManager, loadedPageName and pageIds. The binding exists only between
 * onCreateView and onDestroyView, so later callbacks read it null-safely.
 */
package dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.dashboard.tasks.DashboardMainViewModel
import app.dashboard.tasks.DashboardRequestResult
import app.dashboard.tasks.LoadTrigger
import app.dashboard.tasks.RequestOfflineDashboardTask
import app.dashboard2.DashboardBarScrollListener
import app.dashboard2.DashboardPageCache
import app.fragments.BaseFragment
import app.platform.PlatformStores
import app.platform.stores.selectedPageId
import app.platform.stores.selectedPageName
import app.sdk.content.SurveyCallbackHandler
import app.sdk.content.SurveyDialog
import app.ui.widgets.LoadingView
import app.ui2.FragmentSwitcher
import app.work2.WorkStash
import app.navigation.NavigateToSetup
import util.ViewUtil
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.fragments.operations.DashboardRequestOperation
import com.brabelia.horizonapp.fragments.views.DashboardBarView
import com.brabelia.horizonapp.fragments.views.DashboardFilterBarView
import com.brabelia.horizonapp.generated.filters.FilterCdl
import app.filter.FilterFragmentBase
import databinding.FragDashboardMainBinding
import dashboard.state.DashboardViewState
import delegates.DelegateHolder
import messaging.MessageEvent as EventBus
import kotlinx.coroutines.launch
import messaging.MessageEvent
import messaging.MessageHub
import net.brimeza.ServiceRegistry

/**
 * The dashboard host. It asks for the selected dashboard through DashboardRequestOperation and,
 * when the request's dashboardFinished event comes back, sets up the page bar, the filter chips and
 * the status (onDashboardSetupCompleted). The page chosen in the bar is shown by
 * DashboardPageFragment, which reloads when its page's pageFinished event arrives; a modal page
 * opens as the app.dashboard.DashboardPageFragment dialog.
 * Widgets open their dialogs on this fragment's child fragment manager.
 */
class DashboardMainFragment : BaseFragment<DashboardMainViewModel>(), DashboardBarView.DashboardBarListener,
    DashboardFilterBarView.OnFilterBarListener, FilterFragmentBase.FilterListener {

    /**
     * Starts null and is set from outside; onDrawerClicked does nothing while it is still null.
     */
    var homeFragment: HomeFragment? by DelegateHolder(null)

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that can run after the view
     * is gone reach it through "?.".
     */
    @JvmField
    var binding: FragDashboardMainBinding? = null

    /**
     * Created in onCreateView; reading it before then throws, because it is lateinit.
     */
    lateinit var layLoading: LoadingView
        private set

    /** Saved view state of the pages shown so far, by page id; a new dashboard clears it. */
    val widgetRuntimeState = DashboardPageCache()

    /** Shows the surveys of the dashboard's SDK program over the dashboard content. */
    val sdkProgramCallback: SurveyCallbackHandler by lazy {
        // Built on first use, then kept; it shows surveys in layDashboardContent, the same
        // container that showPage fills with the page fragment.
        SurveyCallbackHandler(FragmentSwitcher(childFragmentManager, R.id.layDashboardContent), R.id.layDashboardContent)
    }

    /**
     * Shared by every DashboardPageFragment that showPage creates, so each page's scrolling moves
     * both bars; dropped with the view.
     */
    private var scrollListener: DashboardBarScrollListener? = null

    override fun getViewModelClass(): Class<DashboardMainViewModel> = DashboardMainViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here; the fragment framework adds the returned root to the container.
        val ui = FragDashboardMainBinding.inflate(inflater, container, false)
        binding = ui
        layLoading = LoadingView(requireContext(), R.raw.lottie_preparing)
        ui.layLoadingContainer.addView(layLoading, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        ui.pageBar.listener = this
        ui.pagesToolbar.listener = this
        // Couples the page bar and the filter bar so that one scroll listener drives both.
        scrollListener = DashboardBarScrollListener(ui.pageBar).apply { setFilterBar(ui.pagesToolbar) }
        return ui.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A first visit shows the loading view until the request ends; a kept view model shows
        // its dashboard again at once.
        if (viewModel.dashboard == null) {
            layLoading.showMessage(getString(R.string.dialog_connecting))
        }
        // The page bar's badge shows the stored unread count from the start; inboxCountUpdated updates it.
        binding!!.pageBar.setBadge(viewModel.badgeCount)
        // Runs on every activity creation, so a kept view model is refreshed too; loadedPageName
        // is whatever showPage last stored.
        requestDashboard(LoadTrigger.GENERAL, viewModel.loadedPageName)
    }

    override fun onDestroyView() {
        // Cleared before super so that no callback reaches the old views during teardown.
        binding = null
        scrollListener = null
        super.onDestroyView()
    }

    override fun registerObservers(observerSet: MessageHub) {
        super.registerObservers(observerSet)
        // The payload is cast to DashboardRequestResult, so any other payload on this event throws
        // ClassCastException.
        observerSet.register(EventBus.dashboardFinished) { result ->
            lifecycleScope.launch { onDashboardSetupCompleted(result as DashboardRequestResult) }
        }
        observerSet.register(EventBus.amWebview) { _ ->
            lifecycleScope.launch { HomeNavigateTask(this@DashboardMainFragment, null).invokeSuspend(Unit) }
        }
        observerSet.register(MessageEvent.inboxCountUpdated) { _ ->
            lifecycleScope.launch { DashboardMainBadgeTask(this@DashboardMainFragment, null).invokeSuspend(Unit) }
        }
        // Connectivity changes go to onConnectionChanged; the offline branch of requestDashboard
        // depends on the same network state.
        observerSet.register(MessageEvent.networkChanged) { event -> onConnectionChanged(event) }
        // A link's NavigateToSetup arrives here and is passed unchanged to navigateToPage.
        observerSet.register(ViewUtil.getNavigateToPage(MessageEvent.Companion)) { setup -> navigateToPage(setup as NavigateToSetup) }
        // A modal page asks for its widgets' data once its content is queued.
        observerSet.register(MessageEvent.of("PAGE_LOAD_REQUEST")) { pageId -> requestDashboard(LoadTrigger.PAGE_LOAD, pageId as String) }
    }

    /**
     * Stashes the request and enqueues the "DASHBOARD" worker, replacing one still queued.
     * pageName is the page to load data for on a PAGE_LOAD; force asks the server for the dashboard
     * even when the stored revision is current. Offline, the stored dashboard and widget data are
     * loaded instead (RequestOfflineDashboardTask); the connection's return asks the server again.
     */
    fun requestDashboard(trigger: LoadTrigger, pageName: String, force: Boolean = false) {
        // The network state is read at call time, so a request made while offline is never queued
        // for the worker.
        if (!ServiceRegistry.storageService.networkState.connected) {
            lifecycleScope.launch { RequestOfflineDashboardTask(trigger, pageName, viewModel).run() }
            return
        }
        // The worker finds its request by this key alone; the view model, trigger, page and force
        // flag travel in the stashed state, not in the work data.
        val key = WorkStash.stash(DashboardViewState(viewModel, trigger, pageName, force))
        val work = OneTimeWorkRequest.Builder(DashboardRequestOperation::class.java)
            .setInputData(workDataOf("parameterKey" to key))
            .build()
        // All dashboard requests share the one unique name, so two quick page taps may leave only
        // the later request to run.
        WorkStash.enqueueWork("DASHBOARD", work)
    }

    /**
     * A table row's or a headline button's link: the target page (by id, else by name) opens with
     * the link's page filter, which the page's data request sends. An active page is selected in
     * the page bar; any other opens as the modal page.
     */
    fun navigateToPage(setup: NavigateToSetup) {
        // Before the first dashboard arrives, links are ignored.
        val dashboard = viewModel.dashboard ?: return
        // Example: navigateTo "Sales" is not a page id, so the first page whose name is "Sales" is
        // taken; with neither match the link does nothing.
        val page = dashboard.pages[setup.navigateTo] ?: dashboard.pages.values.firstOrNull { it.name == setup.navigateTo } ?: return
        // Stored under the page's entity id before the page is shown, so the data request that
        // follows sends it.
        setup.runtimeCdl?.let { viewModel.widgetStateManager.runtimeFilters[page.entityId] = it }
        // Null when the page has no tab in the bar; that page then goes to showPage, which opens
        // it as the modal page.
        val index = viewModel.findPageIndexById(page.entityId)
        val tabs = binding?.pageBar?.binding?.tabLayout
        // Both a tab index and a live tab layout are needed; without the view's tab layout the
        // page is shown directly.
        if (index != null && tabs != null) tabs.selectTab(tabs.getTabAt(index)) else showPage(page.entityId)
    }

    /**
     * Opens a modal page as a dialog, or puts a bar page into the content container and records it
     * as the loaded page; unknown ids or a missing dashboard do nothing.
     */
    private fun showPage(pageId: String) {
        val dashboard = viewModel.dashboard ?: return
        val page = dashboard.pages[pageId] ?: return
        val manager = viewModel.widgetStateManager
        // A modal page changes neither loadedPageName, the selected-page stores nor the filter
        // bar; it only opens the dialog.
        if (page.modal) {
            app.dashboard.DashboardPageFragment(dashboard, page, manager).apply {
                // Hands this host to the dialog through its delegated property before the dialog
                // is shown.
                mainFragmentProperty.setValue(app.dashboard.DashboardPageFragment.DASHBOARD_PROPERTIES[0], this@DashboardMainFragment)
            }.showDialog(childFragmentManager)
            return
        }
        // Later GENERAL requests and the filter helpers' widget reset use this id.
        viewModel.loadedPageName = pageId
        // The SDK's parameters name the page shown (SdkContext).
        PlatformStores.instance.selectedPageId.value = pageId
        PlatformStores.instance.selectedPageName.value = page.name
        // The filter bar is switched to this page's chips before its content appears.
        showFilters(pageId)
        // The page's widget states are the ones loadDashboard built, with the data they hold.
        val fragment = DashboardPageFragment.create(this, scrollListener, widgetRuntimeState, manager, dashboard, page, manager.getPageWidgets(pageId))
        // A page shown earlier comes back in its saved view state from widgetRuntimeState.
        widgetRuntimeState.pageFragments[pageId]?.let { fragment.setInitialSavedState(it) }
        // The page shown goes; an SDK survey dialog in the same container, which may have come first, stays over the new page.
        val transaction = childFragmentManager.beginTransaction()
        // Only page fragments in the content container are removed; other children of the child
        // fragment manager stay.
        childFragmentManager.fragments.filter { it is DashboardPageFragment && it.id == R.id.layDashboardContent }.forEach { transaction.remove(it) }
        transaction.add(R.id.layDashboardContent, fragment)
            .runOnCommit { childFragmentManager.fragments.filterIsInstance<SurveyDialog>().forEach { it.view?.bringToFront() } }.commit()
    }

    override fun onDrawerClicked() {
        homeFragment?.openDrawer()
    }

    /**
     * The data request is sent before the page is shown, so the page's widgets are already waiting
     * for it.
     */
    override fun onPageSelected(pageKey: String, dashboardIndex: Int) {
        requestDashboard(LoadTrigger.PAGE_LOAD, pageKey)
        showPage(pageKey)
    }

    override fun onPageReselected(pageKey: String) {
        // A second tap on the shown page forces a server request; the page is not rebuilt.
        requestDashboard(LoadTrigger.PAGE_LOAD, pageKey, true)
    }

    /** A chip tap: opens the filter's picker. */
    override fun onFilterRemoved(filterId: String) = openFilter(filterId)

    /**
     * The undo chip's tap sets every filter back to the dashboard's defaults.
     */
    override fun onRevertRequested() = revertFilters()

    /**
     * A picker's result reaches requestFilterUpdate with the filter's entity id.
     */
    override fun onFilterApplied(filter: FilterCdl) = requestFilterUpdate(filter.entityId)

    companion object
}
