/*
 * Shows a tree-shaped filter as a dialog where the user drills into nodes, searches, and applies
 * or clears a selection. createContentView restores the stored hierarchy and selected keys from
 * the dashboard record, then enqueues a download of the top level. Download and search results
 * arrive later through the MessageHub listeners registered in registerObservers. Those listeners
 * merge nodes into filterModel and call onRequestCompleted, which refreshes the list on the UI
 * scope. filterModel.navStack holds the keys of the levels drilled into, and its top decides which
 * children are visible and which download results may replace the visible list.
 */
package app.daltenia

import util.ChartUtilsKt
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager

import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.filters.DalteNiaCdl
import com.brabelia.horizonapp.generated.filters.DalteNiaRuntimeCdl
import com.brabelia.horizonapp.generated.filters.DalteNiaRuntimeItemCdl
import com.brabelia.horizonapp.generated.filters.HierarchyNode
import com.brabelia.horizonapp.generated.filters.HierarchySelectionState
import com.brabelia.horizonapp.reporting.filters.daltenia.operations.HierarchyOptionsOperation
import com.fenlanor.platform.ui.button.ImageButton
import com.fenlanor.platform.ui.inputs.SearchFieldView

import com.brabelia.horizonapp.generated.dashboards.DashboardCdl
import app.util.hideKeyboard
import app.util.getSelectedDashboard
import app.persistence.DashboardRepository
import app.platform.DeviceType
import app.platform.PlatformStores
import app.sdk.content.TouchForwarder
import app.status.Status2 as Status
import app.ui.dialog.ActionDialogFooter
import ui.dialog.ConfigurableDialogContainer
import ui.dialog.DialogContainer
import ui.dialog.DialogSize
import ui.dialog.HorizontalAlignment
import ui.dialog.SimpleDialogContainer
import app.ui.views.DialogFilterHierarchyBinding
import app.filter.FilterFragmentBase
import app.hierarchy.filter.FilterRequestType
import app.hierarchy.filter.DalteNiaItem
import app.hierarchy.filter.HierarchySearchFilterItem
import app.platform.ConnectionChangeInfo
import util.toFloatDp
import util.toIntDp
import messaging.MessageEvent
import messaging.MessageHub
import net.brimeza.AppContextHolder
import net.brimeza.ServiceRegistry
import app.ui.widgets.LottieChunkPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One instance serves as listener for node rows, footer actions, the search field and the header
 * buttons, so every callback below changes the same filterModel.
 */
@Suppress("LateinitUsage", "FunctionNaming", "StringLiteralDuplication", "NestedBlockDepth")
class DalteNiaDialog(dashboard: DashboardCdl, filter: DalteNiaCdlState) :
    FilterFragmentBase<DalteNiaCdlState>(dashboard, filter),
    HierarchyNodeViewHolder.Listener,
    ActionDialogFooter.ActionListener,
    SearchFieldView.ActionListener,
    ImageButton.ActionListener {

    /**
     * Shared by every callback and the adapter: it holds nodesByKey, navStack, visibleNodes,
     * selectedKeys, the search flag and the current status in sortOrder.
     */
    private val filterModel = DalteNiaViewModel()
    /**
     * Set to null in onDestroyView; code that can run after that, such as launched coroutines and
     * hub listeners, reads it with ?. instead of !!.
     */
    private var binding: DialogFilterHierarchyBinding? = null
    /**
     * Assigned in createContentView; refreshAdapter before that point would throw.
     */
    private lateinit var viewAdapter: DalteNiaAdapter
    /**
     * Kept so a new slide or onPause can cancel the running one; it is cleared again in
     * onAnimationEnd.
     */
    private var slideAnimator: ObjectAnimator? = null
    /**
     * The pending debounced search; cancelling it during the 400 ms delay drops that query before
     * anything is enqueued.
     */
    private var searchJob: Job? = null

    /* ---------- Animation ---------- */

    private fun animateSlide(
        forward: Boolean = false,
        animate: Boolean = false,
        onEnd: (() -> Unit)? = null,
    ) {
        // With animate false the list is rebound at once and onEnd runs synchronously, before this
        // method returns.
        if (!animate) {
            refreshAdapter()
            onEnd?.invoke()
            return
        }
        // A forward slide moves the list right by a full screen width and a backward slide moves
        // it left; with a width of 1080 that gives 1080f or -1080f.
        val distance = (if (forward) 1 else -1) *
            ServiceRegistry.uiService.screenSize.width.toFloat()
        // Cancelling an Animator also fires its onAnimationEnd, so the previous slide's refresh
        // and onEnd still run before the new slide starts.
        slideAnimator?.cancel()
        slideAnimator = ObjectAnimator.ofFloat(binding!!.recyclerView, "translationX", distance).apply {
            duration = 250L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Snaps the list back into place before the new content is bound, so it
                    // reappears where it started.
                    binding!!.recyclerView.translationX = 0f
                    refreshAdapter()
                    onEnd?.invoke()
                    slideAnimator = null
                }
            })
            start()
        }
    }

    private fun showLoadingIfEmpty() {
        // The spinner appears only when no rows are listed and no placeholder is shown, so it
        // never covers existing rows or a status message.
        if (filterModel.visibleNodes.isEmpty() && binding!!.layPlaceholder.visibility == View.GONE) {
            binding!!.lotLoading.visibility = View.VISIBLE
        }
    }

    /* ---------- Data loading ---------- */

    fun loadHierarchy(key: String?) {
        // Cancels all queued work tagged FILTERS first, so an earlier download or search does not
        // compete with this request; key is the node whose children are wanted, and null is passed
        // for the top level.
        WorkManager.getInstance(AppContextHolder.appContext).cancelAllWorkByTag("FILTERS")
        val dashboardId = getSelectedDashboard(PlatformStores.instance).value
        HierarchyOptionsOperation.enqueue(FilterRequestType.DOWNLOAD, dashboardId, filterModel.selector2, key, "")
    }

    /* ---------- View setup ---------- */

    override fun createHeaderView(): ViewGroup = FrameLayout(requireContext())

    /**
     * Footer action id 1 is apply and id 0 is clear; onActionSelected branches on these same ids.
     */
    override fun createFooterView(): ViewGroup = ActionDialogFooter(requireContext()).apply {
        addAction(1, ChartUtilsKt.wrapIndex(R.string.dialog_apply).getString2(), true)
        addAction(0, ChartUtilsKt.wrapIndex(R.string.dialog_clear).getString2(), false)
        rebuildButtons()
        setListener(this@DalteNiaDialog)
    }

    override fun createContentView(): ViewGroup {
        binding = DialogFilterHierarchyBinding.inflate(LayoutInflater.from(requireContext()))
        binding!!.let {
            it.btnDialogClose.listener = this
            it.btnBack.listener = this
            // Drilldown filters get no search field, so only browsing is possible for them.
            it.viewSearchField.isVisible = !filter.filterCdl.isDrilldown
            it.recyclerView.run {
                setOnTouchListener(TouchForwarder(this@DalteNiaDialog))
                viewAdapter = DalteNiaAdapter(filterModel, this@DalteNiaDialog)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = viewAdapter
            }

            // On tablets only the banner's top corners are rounded; the radii array lists x and y
            // for top-left, top-right, bottom-right and bottom-left in that order.
            if (ServiceRegistry.uiService.deviceType == DeviceType.TABLET) {
                // Only the top corners of the banner are rounded on tablets
                val topLeftRadius = 16.toFloatDp()
                val topRightRadius = 16.toFloatDp()
                val color = ChartUtilsKt.wrapIndex(R.color.ds_baseSecondary).getColor()
                it.offlineBannerView.background = GradientDrawable().apply {
                    cornerRadii = floatArrayOf(
                        topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, 0f, 0f, 0f, 0f,
                    )
                    setColor(color)
                }
            }

            it.viewSearchField.setListener(this)
        }

        // The model receives the filter state before the stored tree is restored into it.
        filterModel.filterState = filter
        val dashboardId = getSelectedDashboard(PlatformStores.instance).value
        // If the dashboard record is missing, the model keeps its own default hierarchy and
        // selection.
        DashboardRepository().getDashboard(dashboardId)?.let { record ->
            val entityId = filterId
            // Falls back to empty maps when the stored payload has no entry for this filter id.
            val cache = HierarchyUtils.parseFilters(record.payload)[entityId]
                ?: DalteNiaCache(emptyMap(), emptyMap())
            filterModel.hierarchy = cache.hierarchy
            // Copied into a mutable map because selections are later changed in place.
            filterModel.selectedKeys = cache.selectedNodes.toMutableMap()
        }

        updateTitle()
        // Queues frames 0 to 200 of the search field's indicator animation.
        binding!!.viewSearchField.binding.searchIndicator.animationController
            .enqueue(LottieChunkPlayer.LottieChunk(0, 200, false))

        // Requests the top level; the result comes back through requestResultListener.
        loadHierarchy(null)

        return binding!!.root
    }

    /* ---------- UI update ---------- */

    fun updateVisibility() {
        // The placeholder replaces the list when the status is not NONE and either no rows are
        // visible or search mode is on. For example, SEARCH_HIERARCHY_NO_RESULTS with an empty
        // list hides the list and shows the placeholder and the no-results label, while NONE
        // always shows the list.
        with(filterModel) {
            val status = sortOrder
            if (status.type != "NONE" && (visibleNodes.size <= 0 || isSearchMode)) {
                binding!!.recyclerView.isVisible = false
                binding!!.layPlaceholder.isVisible = true
                if (status.type == "SEARCH_HIERARCHY_NO_RESULTS") {
                    binding!!.lblNoResults.isVisible = true
                }
            } else {
                binding!!.recyclerView.isVisible = true
                binding!!.layPlaceholder.isVisible = false
                binding!!.lblNoResults.isVisible = false
            }
            // The placeholder receives the status in both branches, even while it is hidden.
            binding!!.layPlaceholder.item = status
        }
    }

    fun refreshAdapter() {
        viewAdapter.notifyDataSetChanged()
        // The back button shows only while drilled into a level; it is set before updateTitle,
        // which reads its visibility.
        binding!!.btnBack.isVisible = filterModel.navStack.isNotEmpty()
        updateTitle()
    }

    fun updateTitle() {
        // When the top of navStack resolves to a node, the title is that node's path with the last
        // segment bold; otherwise it is the filter's label.
        binding!!.lblDialogTitle.text = filterModel.run {
            (if (navStack.isNotEmpty()) HierarchyUtils.findNode(navStack.peek(), nodesByKey) else null)
                ?.let { node ->
                    val path = buildPath(node)
                    // split always returns at least one element, so the last segment always
                    // exists. For "Europe / France / Paris" (23 chars) the subLabel is "Paris", so
                    // 0..18 is normal and 18..23 is bold.
                    path.split(" / ")
                        .lastOrNull()
                        ?.let { subLabel ->
                            // Parent path in normal style, current node in bold
                            SpannableString(path).apply {
                                setSpan(StyleSpan(Typeface.NORMAL), 0, path.length - subLabel.length, 0)
                                setSpan(StyleSpan(Typeface.BOLD), path.length - subLabel.length, path.length, 0)
                            }
                        }
                } ?: filter.filterCdl.label
        }
        // The title style and margin follow the back button: bold with a 16 dp margin at the top
        // level, regular with a 2 dp margin when drilled in.
        if (binding!!.btnBack.isGone) {
            binding!!.lblDialogTitle.updateLayoutParams<ConstraintLayout.LayoutParams> { marginStart = (16).toIntDp() }
            binding!!.lblDialogTitle.setTextAppearance(R.style.DS_Typo_Body1_Bold)
        } else {
            binding!!.lblDialogTitle.updateLayoutParams<ConstraintLayout.LayoutParams> { marginStart = (2).toIntDp() }
            binding!!.lblDialogTitle.setTextAppearance(R.style.DS_Typo_Body1)
        }
    }

    /* ---------- Search mode ---------- */

    override fun onQueryChanged(query: String) {
        // Any non-empty text enters search mode and restarts the debounce; empty text leaves
        // search mode through resetSearch.
        if (query.isNotEmpty()) {
            filterModel.isSearchMode = true
            searchJob?.cancel()
            searchJob = lifecycleScope.launch {
                // The spinner shows at once, even while the debounce is still waiting.
                binding?.lotLoading?.visibility = View.VISIBLE
                searchOptions(query)
            }
        } else {
            resetSearch()
        }
    }

    /**
     * Sends the search for searchTerm once typing has paused; searchResultListener gets the result.
     */
    private suspend fun searchOptions(searchTerm: String) {
        // Each keystroke cancels the previous job, so only a query left untouched for 400 ms
        // reaches the enqueue; typing "par" quickly sends only "par".
        delay(400)

        // cancel the running filter operation before starting a new search
        val operationType = "FILTERS"
        // Waits until cancelling the unique work named FILTERS has completed before the new search
        // is queued.
        WorkManager.getInstance(AppContextHolder.appContext).cancelUniqueWork(operationType).result.get()

        showLoadingIfEmpty()
        binding!!.viewSearchField.playIndicatorIntro()

        val searhFields_ = filterModel.selector2

        val tabIndex_ = getSelectedDashboard(PlatformStores.instance).value
        val searcOp = HierarchyOptionsOperation.Launcher

        // -- send the query --
        searcOp.enqueue (
            FilterRequestType.SEARCH,
            tabIndex_,
            searhFields_,
            null,
            searchTerm)
    }

    /**
     * Leaves search mode and shows the children of the node on top of navStack, or the top level
     * when the stack is empty or its key is not found; the status resets to none only in the
     * top-level case.
     */
    fun resetSearch() {
        searchJob?.cancel()
        filterModel.isSearchMode = false
        val path = filterModel.navStack.takeIf { it.isNotEmpty() }?.peek()
        val node = path?.let { HierarchyUtils.findNode(it, filterModel.nodesByKey) }
        if (node != null) {
            filterModel.visibleNodes.run {
                clear()
                addAll(HierarchyUtils.sortedNodes(node.children))
            }
        } else {
            filterModel.run {
                sortOrder = Status.none
                visibleNodes.run {
                    clear()
                    addAll(HierarchyUtils.sortedNodes(nodesByKey))
                }
            }
        }
        binding!!.viewSearchField.setText("")
        // Hides the spinner and rebinds the list on the UI scope, as if a request had finished.
        onRequestCompleted()
        binding!!.viewSearchField.playIndicatorHide()
    }

    /* ---------- Observers ---------- */

    override fun onQueryCleared() = resetSearch()

    override fun registerObservers(observerSet: MessageHub) {
        super.registerObservers(observerSet)
        with(MessageEvent.Companion) {
            // The view change is launched on the UI service scope and uses ?. because the view may
            // already be gone when the event arrives.
            observerSet.register(MessageEvent.networkChanged) { state ->
                ServiceRegistry.uiService.scope.launch {
                    // The banner shows while the change says not connected.
                    binding?.offlineBannerView?.isVisible = !(state as ConnectionChangeInfo).connected
                }
            }
            // Download results go to requestResultListener; search results, registered by event
            // name below, go to searchResultListener.
            observerSet.register(MessageEvent.FILTER_HIERARCHY_OPTION_DOWNLOAD_FINISHED, requestResultListener)
            observerSet.register(of("FILTER_HIERARCHY_OPTION_SEARCH_FINISHED"), searchResultListener)
        }
    }

    /**
     * Payloads that are not DalteNiaItem skip the merge but still call onRequestCompleted, so the
     * spinner is hidden either way.
     */
    private val requestResultListener: (Any) -> Unit = { o: Any ->
        if (o is DalteNiaItem) {
            filterModel.applyFetchedHierarchy(o)
        }
        onRequestCompleted()
    }

    /**
     * A search result that arrives after search mode was left, such as after the query was
     * cleared, changes no nodes but still triggers the refresh.
     */
    private val searchResultListener: (Any) -> Unit = { o: Any ->
        if (o is HierarchySearchFilterItem) {
            if (filterModel.isSearchMode) {
                filterModel.sortOrder = o.status
                o.searchResponseBody?.let { result ->
                    with(filterModel) {
                        // The returned nodes are merged and linked into the tree before the flat
                        // result list is built from them.
                        mergeChildren(result.nodes)
                        linkParents(nodesByKey)
                        visibleNodes.run {
                            clear()
                            addAll(
                                result.flatNodes.sortedWith(LabelComparator(filterModel))
                                    .take(filter.filterCdl.maxSearchResults),
                            )
                        }
                        // An empty result uses the SEARCH_HIERARCHY_NO_RESULTS status, registered
                        // on first use and found by name afterwards; otherwise the status is none,
                        // so updateVisibility shows the list.
                        sortOrder = if (visibleNodes.isEmpty()) {
                            Status.find("SEARCH_HIERARCHY_NO_RESULTS")
                                ?: Status.register(
                                    Status(
                                        "SEARCH_HIERARCHY_NO_RESULTS",
                                        "",
                                        R.drawable.image_search,
                                        (146).toIntDp(), null, null,
                                    ),
                                )
                        } else {
                            Status.none
                        }
                    }
                }
                lifecycleScope.launch {
                    binding?.viewSearchField?.playIndicatorHide()
                }
            }
        }
        onRequestCompleted()
    }

    /**
     * Applies a download result to the model. The status is set even when there is no body. A null
     * parent key replaces the whole tree and reapplies the stored selection counts; otherwise the
     * fetched nodes replace the parent's children.
     */
    private fun DalteNiaViewModel.applyFetchedHierarchy(requestResult: DalteNiaItem) {
        val body = requestResult.responseBody
        sortOrder = requestResult.status
        if (body != null) {
            val parentKey = requestResult.filterKey
            val nodes = body.nodes

            if (parentKey == null) {
                nodesByKey.clear()
                nodesByKey.putAll(nodes)
                applySelectionCounts(hierarchy)
            } else {
                val parent = HierarchyUtils.findNode(parentKey, nodesByKey)
                if (parent != null) {
                    // Keep already loaded state of the children that came back again
                    for ((childKey, childNode) in parent.children) {
                        val node = nodes[childKey]
                        if (node != null) {
                            node.selectionCount = childNode.selectionCount
                            node.children = childNode.children
                        }
                    }
                    parent.children = nodes.toMutableMap()
                }
            }

            // Fetched nodes are linked even when the parent key was not found in the tree.
            linkParents(nodes)

            if (parentKey != null) {
                val parent = HierarchyUtils.findNode(parentKey, nodesByKey)
                // When the parent is fully selected, every fetched child is marked selected, so
                // newly loaded children inherit the full selection.
                if (parent != null && getSelectionState(parent) == HierarchySelectionState.FULL) {
                    for (child in parent.children) {
                        selectedKeys[child.value.key] = true
                    }
                }
            }

            // The visible list changes only if the result is for the level on screen: the top
            // level with an empty stack, or the key on top of the stack. A late result for a level
            // already left updates the tree but not the list.
            if ((navStack.isEmpty() && parentKey == null) ||
                (navStack.isNotEmpty() && navStack.peek() == parentKey)
            ) {
                visibleNodes.run {
                    clear()
                    addAll(HierarchyUtils.sortedNodes(nodes))
                }
            }
        }
    }

    fun onRequestCompleted() {
        // Runs on the UI scope and skips all view work once the fragment is removing, detached or
        // without a view, since results can arrive after that; animateSlide() with defaults only
        // rebinds the list.
        ServiceRegistry.uiService.scope.launch {
            with(this@DalteNiaDialog) {
                if (!isRemoving && activity != null && !isDetached && isAdded && view != null) {
                    binding!!.lotLoading.visibility = View.GONE
                    animateSlide()
                    updateVisibility()
                }
            }
        }
    }

    /* ---------- Lifecycle ---------- */

    override fun onPause() {
        // Cancelling fires the slide's end listener, so its refresh and any onEnd, such as a
        // pending child download, still run before pausing.
        slideAnimator?.cancel()
        hideKeyboard(this)
        super.onPause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /* ---------- Events ---------- */

    override fun onNodeClick(node: HierarchyNode?) {
        if (node != null) {
            // A tap on the row toggles selection and rebinds the list without a slide.
            filterModel.toggleSelection(node)
            animateSlide()
        }
    }

    override fun onChevronClick(node: HierarchyNode?) {
        hideKeyboard(this)
        if (node != null) {
            // Drilling in happens only outside search mode and for nodes with children; in search
            // mode or on a leaf, the chevron toggles selection instead.
            if (node.childrenCount > 0 && !filterModel.isSearchMode) {
                with(filterModel) {
                    if (node.childrenCount > 0) {
                        // The cached children are shown right away, and fresh children are
                        // requested after the slide.
                        navStack.push(node.key)
                        visibleNodes.run {
                            clear()
                            addAll(HierarchyUtils.sortedNodes(node.children))
                        }
                    }
                }
                // Slides left; after the slide the spinner shows if no cached children exist, and
                // the node's children are requested.
                animateSlide(animate = true) {
                    showLoadingIfEmpty()
                    loadHierarchy(node.key)
                }
                return
            }
            filterModel.toggleSelection(node)
            animateSlide()
        }
    }

    override fun onAction(button: ImageButton) {
        when (button.id) {
            R.id.btnBack -> {
                with(filterModel) {
                    // Pops one level, then shows the new top's children, or the top level once the
                    // stack is empty; if the parent key is not found, the visible rows stay as
                    // they were.
                    if (navStack.isNotEmpty()) {
                        navStack.pop()
                    }
                    if (navStack.isNotEmpty()) {
                        val parentKey = navStack.peek()
                        val parentNode = HierarchyUtils.findNode(parentKey, nodesByKey)
                        if (parentNode != null) {
                            visibleNodes.run {
                                clear()
                                addAll(HierarchyUtils.sortedNodes(parentNode.children))
                            }
                        }
                    } else {
                        visibleNodes.run {
                            clear()
                            addAll(HierarchyUtils.sortedNodes(nodesByKey))
                        }
                    }
                }
                // Slides right; updateVisibility runs at once, while the list is rebound only when
                // the animation ends.
                animateSlide(forward = true, animate = true)
                updateVisibility()
            }
            R.id.btnDialogClose -> closeDialog()
        }
    }

    override fun onActionSelected(actionId: Int) {
        // Offline the dialog closes without saving or applying.
        if (!ServiceRegistry.storageService.networkState.connected) {
            closeDialog()
            return
        }
        val selectedItems: List<DalteNiaRuntimeItemCdl> = when (actionId) {
            1 -> {
                // Apply rebuilds selectedItems from the whole tree before
                // HierarchyUtils.clearParents runs on it and the tree and keys are saved for this
                // dashboard and filter.
                val items = with(filterModel) {
                    selectedItems.clear()
                    collectSelected(nodesByKey)
                    selectedItems
                }
                val dashboardId = getSelectedDashboard(PlatformStores.instance).value
                HierarchyUtils.clearParents(filterModel.nodesByKey)
                DashboardRepository().saveSelectedNodes(
                    dashboardId,
                    filterId,
                    filterModel.nodesByKey,
                    filterModel.selectedKeys,
                )
                items
            }
            0 -> {
                val dashboardId = getSelectedDashboard(PlatformStores.instance).value
                // Clear stores an empty tree and selection and then applies an empty list.
                DashboardRepository().saveSelectedNodes(dashboardId, filterId, emptyMap(), emptyMap())
                emptyList()
            }
            else -> return
        }
        applySelection(selectedItems)
    }

    /**
     * The items are written only when the runtime filter is a DalteNiaRuntimeCdl, and the listener
     * is notified only then; the dialog closes in every case.
     */
    fun applySelection(selectedItems: List<DalteNiaRuntimeItemCdl>) {
        val runtime = widgetStateManager.getRuntimeFilter(filterId)
        if (runtime is DalteNiaRuntimeCdl) {
            runtime.selected = selectedItems.toMutableList()
            listener?.onFilterApplied(filter.filterCdl)
        }
        closeDialog()
    }

    /**
     * Phones get a plain container; other device types get a centered container of medium size,
     * and both report back to this dialog.
     */
    override fun createBaseDialogContainer(): DialogContainer =
        if (ServiceRegistry.uiService.deviceType == DeviceType.PHONE) {
            SimpleDialogContainer(requireContext())
        } else {
            ConfigurableDialogContainer(requireContext(), HorizontalAlignment.CENTER, DialogSize.MEDIUM)
        }.apply {
            listener = this@DalteNiaDialog
        }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
