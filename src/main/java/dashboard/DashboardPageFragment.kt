/*
 * Shows one dashboard page as a scrolling list of widgets, creating each widget's view holder from
 * its widget type. The companion factory sets the page model, widget states, caches and the shared
 * bar scroll listener on a new instance. onCreateView then builds the view binding, and
 * onActivityCreated wires up padding, the layout manager, the adapter and pull-to-refresh. A
 * refresh asks the main fragment to load the page, and the pageFinished event for this page's
 * entityId calls reloadData to rebind every widget. Fragment state goes into the page cache on
 * pause, and the list's scroll state goes into the saved bundle.
 */
package dashboard

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.fragments.BaseFragment
import app.widget.chart.ChartWidget
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl
import com.brabelia.horizonapp.generated.dashboards.PageCdl
import com.brabelia.horizonapp.generated.widgets.WidgetType
import com.brabelia.horizonapp.reporting.ui.shared.WidgetHeaderLayout
import app.comments.CommentsWidgetView
import util.DpUtils as ViewUtil
import messaging.MessageEvent as EventBus
import app.ralvoria.RalvoRiaResponseWidget
import databinding.FragDashboardPageBinding
import app.datagrid.DataWidgetFragment
import app.widget.DefaultWidgetPresenter
import ui.dropoff.DropOffView
import grid.WidgetSpanHelper
import app.headlines.HeadlineWidgetView
import app.ui.views.WidgetHost
import app.reporting.keydrivers.KeyDriversWidgetView
import kotlinx.coroutines.launch
import kpi.widget.KpiWidgetPresenter
import app.dashboard2.DashboardBarScrollListener
import app.dashboard2.DashboardPageCache
import widget.markdown.MarkdownWidgetScreen
import messaging.MessageEvent
import messaging.MessageHub
import app.platform.DeviceType
import app.platform.Orientation
import app.sheets.chart.QuotasWidgetView
import app.responserate.ResponseRateWidgetView
import app.scatterchart.widget.ScatterChartWidgetView
import app.ui.widgets.ScrollDirectionTracker
import net.brimeza.ServiceRegistry
import app.belsavo.widget.BelsaVoWidgetView
import app.dashboard.tasks.LoadTrigger
import delegates.DelegateHolder
import app.dashboard.widget.BaseWidgetState
import app.dashboard.widget.DashboardWidgetManager
import app.dashboard.widget.WidgetViewHolder2

/**
 * The lateinit fields are read in onActivityCreated without checks, so create must assign them
 * before the fragment reaches that callback; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
internal class DashboardPageFragment : BaseFragment<EmptyHomeFragment>() {
    /**
     * Created in onActivityCreated and kept as a field so the same instance stays registered on
     * the refresh layout.
     */
    private lateinit var listenerAdapter: DashboardPageFragment.RefreshListener
    /**
     * Non-null only between onCreateView and onDestroyView; reloadData returns early when it is
     * null, and delayed callbacks read it null-safely.
     */
    private var binding: FragDashboardPageBinding? = null
    /**
     * Typed as the shared interface so onConfigurationChanged can push a new orientation to either
     * the grid or the linear manager.
     */
    private lateinit var layoutManager: DashboardPageFragment.OrientedLayoutManager
    private var mainFragment: DashboardMainFragment? by DelegateHolder(null)
    private lateinit var pageCacheManager: DashboardPageCache
    private lateinit var widgetStateManager: DashboardWidgetManager
    private lateinit var renderModel: DashboardCdl
    private lateinit var page: PageCdl
    private lateinit var widgetList: List<BaseWidgetState>
    /**
     * The widget header currently expanded, tracked so that opening another header or scrolling
     * collapses it first.
     */
    private var headerShowing: WidgetHeaderLayout? by DelegateHolder(null)
    /**
     * When null, the bar padding setup in onActivityCreated and all scroll dispatch to widgets are
     * skipped.
     */
    private var barScrollManager: DashboardBarScrollListener? by DelegateHolder(null)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.listenerAdapter = RefreshListener(this)
        // Hands the list and refresh layout to the bar scroll listener and offsets the content so
        // that it starts below the header bars.
        barScrollManager?.let { scrollListener ->
            val recyclerView = binding!!.recyclerView
            val swipeRefreshLayout = binding!!.laySwipeRefresh
            scrollListener.recyclerView = recyclerView
            scrollListener.swipeRefreshLayout = swipeRefreshLayout
            recyclerView.addOnScrollListener(scrollListener)
            recyclerView.setOverScrollMode(2)
            recyclerView.setClipToPadding(false)
            // Tablets get side padding equal to the widget padding; phones get none.
            var horizontalPadding = if (ServiceRegistry.uiService.deviceType == DeviceType.TABLET) {
                WidgetViewHolder2.getPadding()
            } else {
                0
            }
            val totalHeaderHeight = scrollListener.getTotalBarHeight().toInt()
            // Top padding is the widget padding plus the bar height, so with 16 px padding and 120
            // px of bars the first widget starts at 136 px. Because clipToPadding is false,
            // content can still scroll up under the bars.
            recyclerView.setPadding(horizontalPadding, WidgetViewHolder2.getPadding() + totalHeaderHeight, horizontalPadding, WidgetViewHolder2.getPadding())
            swipeRefreshLayout.setColorSchemeResources(R.color.ds_refreshIndicator1, R.color.ds_refreshIndicator2, R.color.ds_refreshIndicator3)
            val headerHeight = scrollListener.getTotalBarHeight().toInt()
            // The refresh spinner starts below the dashboard header bars
            swipeRefreshLayout.setProgressViewOffset(false, headerHeight, headerHeight + ViewUtil.dpToPx(40f))
        }
        // Attached whether or not a bar scroll listener exists, so refresh works on every page
        // that is not modal.
        binding!!.laySwipeRefresh.setOnRefreshListener(this.listenerAdapter)
        val recyclerView2 = binding!!.recyclerView
        // With no item animator, the notifyItemRangeChanged in reloadData rebinds holders in place
        // without change animations.
        recyclerView2.setItemAnimator(null)
        val count = this.widgetList.size
        // Every widget position is its own view type; keep at most one recycled view per type
        if (count > 0) {
            // For three widgets, view types 0, 1 and 2 each get a pool limit of 1; the loop runs
            // from 0 to count minus one.
            var i = 0
            while (true) {
                recyclerView2.getRecycledViewPool().setMaxRecycledViews(i, 1)
                if (i + 1 >= count) {
                    break
                }
                i++
            }
        }
        recyclerView2.setItemViewCacheSize(6)
        val swipeRefreshLayout2 = binding!!.laySwipeRefresh
        val orientation = ServiceRegistry.uiService.orientation
        // Tablets use the spanning grid and other devices a vertical list. Either manager also
        // becomes the refresh layout's child-scroll-up callback, so the manager's scroll tracking
        // decides when a pull starts a refresh.
        if (ServiceRegistry.uiService.deviceType == DeviceType.TABLET) {
            WidgetGridLayoutManager(requireContext(), this.widgetList, orientation).apply {
                layoutManager = this
                recyclerView2.setLayoutManager(this)
                swipeRefreshLayout2.setOnChildScrollUpCallback(this)
            }
        } else {
            WidgetLinearLayoutManager(requireContext()).apply {
                layoutManager = this
                recyclerView2.setLayoutManager(this)
                swipeRefreshLayout2.setOnChildScrollUpCallback(this)
            }
        }
        // If the main fragment is gone, the method returns here, before the adapter, scroll
        // listeners, modal handling and state restore are set up.
        val adapter = WidgetContentAdapter(
            mainFragment = mainFragment ?: return,
            pageFragment = this,
            renderModel = this.renderModel,
            pageData = page,
            widgets = widgetList,
            stateManager = this.widgetStateManager
        )
        recyclerView2.adapter = adapter
        // Raw scroll changes are forwarded to widgets that registered a scroll listener.
        recyclerView2.setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            dispatchScroll(scrollX, scrollY, oldScrollX, oldScrollY)
        }
        // Any scroll collapses the header that is open and forgets it.
        recyclerView2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (headerShowing != null) {
                    headerShowing?.let {
                        if (it.expanded) {
                            it.toggleExpanded()
                        }
                    }
                    headerShowing = null
                }
            }
        })
        // Modal pages can't be pulled to refresh, and any running spinner is stopped.
        if (this.page.modal) {
            binding!!.laySwipeRefresh.setEnabled(false)
            binding!!.laySwipeRefresh.setRefreshing(false)
        }
        // The saved layout manager state is applied 200 ms later on the view's queue. Binding is
        // read null-safely because the view may have been destroyed by then.
        if (savedInstanceState != null) {
            val linearLayoutManager = savedInstanceState.get("STATE_KEY_LINEAR_LAYOUT_MANAGER")
            if (linearLayoutManager != null) {
                requireView().postDelayed({
                    binding?.recyclerView?.layoutManager?.onRestoreInstanceState(linearLayoutManager as Parcelable)
                }, 200L)
            }
        }
    }

    /**
     * The grid's span lookup reads the stored orientation, so it is updated first. Clearing the
     * recycled pool keeps views built for the old configuration from being reused; the reload then
     * rebinds, and the bars are shown again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutManager.setOrientation(ServiceRegistry.uiService.orientation)
        binding!!.recyclerView.getRecycledViewPool().clear()
        reloadData()
        barScrollManager?.showBars()
    }

    /**
     * Builds the binding by hand. If a required child is missing, it throws a NullPointerException
     * that names the first missing id, checking laySwipeRefresh before recyclerView. The root
     * FrameLayout fills both the root and container slots.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frag_dashboard_page, container, false)
        var missingId = R.id.laySwipeRefresh
        val laySwipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.laySwipeRefresh)
        if (laySwipeRefresh != null) {
            val frameLayout = view as FrameLayout
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                binding = FragDashboardPageBinding(frameLayout, laySwipeRefresh, frameLayout, recyclerView)
                return binding!!.root
            }
            missingId = R.id.recyclerView
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Tells every widget state of this page that its views are gone. A hidden page also loses its
     * cached fragment state, so it is not restored later.
     */
    override fun onDestroyView() {
        binding = null
        for (baseWidgetState in this.widgetStateManager.getPageWidgets(page.entityId)) {
            baseWidgetState.onPageViewDestroyed()
        }
        if (this.page.hide) {
            pageCacheManager.getPageFragments().remove(this.page.entityId)
        }
        super.onDestroyView()
    }

    /**
     * Stores this fragment's saved state in the page cache under the page's entityId. If no state
     * is returned, the earlier entry stays as it was.
     */
    override fun onPause() {
        val dashboardPageCache = this.pageCacheManager
        val entityId = page.entityId
        val savedState = parentFragmentManager.saveFragmentInstanceState(this)
        if (savedState != null) {
            dashboardPageCache.getPageFragments().put(entityId, savedState)
        }
        super.onPause()
    }

    /**
     * Saved under the same key that onActivityCreated reads back when restoring the scroll
     * position.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding!!.recyclerView.layoutManager?.let {
            outState.putParcelable("STATE_KEY_LINEAR_LAYOUT_MANAGER", it.onSaveInstanceState())
        }
    }

    /**
     * Keying pageFinished by entityId means only this page reacts when its load completes; it
     * rebinds the widgets on the UI scope and then stops the refresh spinner.
     */
    override fun registerObservers(observerSet: MessageHub) {
        observerSet.registerWithKey(EventBus.pageFinished, this.page.entityId) {
            ServiceRegistry.uiService.scope.launch {
                reloadData()
                binding!!.laySwipeRefresh.setRefreshing(false)
            }
        }
        // The previously open header is collapsed before the new one is remembered, so at most one
        // header stays expanded.
        observerSet.register(MessageEvent.of("WIDGET_HEADER_OPENING")) { obj ->
            val headerLayout = obj as WidgetHeaderLayout
            headerShowing?.let {
                if (it.expanded) {
                    it.toggleExpanded()
                }
            }
            headerShowing = headerLayout
        }
    }

    /**
     * Passes the bar scroll listener and the offsets to each widget that has its own scroll
     * listener; it does nothing when there is no bar scroll listener.
     */
    fun dispatchScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val scrollManager = barScrollManager ?: return
        for (widget in widgetList) {
            val scrollListener = widget.scrollListener ?: continue
            scrollListener.onScroll(scrollManager, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    /**
     * Re-lays out the attached children and rebinds every position, then re-sends the current
     * scroll so widgets can update anything that depends on scroll position.
     */
    fun reloadData() {
        if (binding == null) {
            return
        }
        if (!widgetList.isEmpty()) {
            // Only the attached children get a layout request; off-screen positions are
            // re-measured when they bind again.
            val childCount = binding!!.recyclerView.layoutManager?.childCount ?: 0
            for (i in 0 until childCount) {
                binding!!.recyclerView.layoutManager?.getChildAt(i)?.requestLayout()
            }
        }
        // View types and item ids both equal positions, so this rebinds every holder in place
        // rather than replacing it.
        binding!!.recyclerView.adapter?.notifyItemRangeChanged(0, widgetList.size)
        lifecycleScope.launch {
            val scrollX = binding!!.recyclerView.scrollX
            // Old offsets of 0 are passed because no real previous position exists after a reload.
            dispatchScroll(scrollX, binding!!.recyclerView.scrollY, 0, 0)
        }
    }

    override fun getViewModelClass(): Class<EmptyHomeFragment> = EmptyHomeFragment::class.java

    /**
     * Uses one view type per position, so the view type is also the index into widgets. The two
     * fragments are read through DelegateHolder and may be null.
     */
    class WidgetContentAdapter(mainFragment: DashboardMainFragment, pageFragment: DashboardPageFragment,
                               private val renderModel: DashboardCdl, private val pageData: PageCdl,
                               private val widgets: List<BaseWidgetState>, private
                               val stateManager: DashboardWidgetManager
    ) : RecyclerView.Adapter<WidgetViewHolder2<*, *>>(), WidgetViewHolder2.WidgetListener {
        private val fragment: DashboardMainFragment? by DelegateHolder(mainFragment)
        private val pageFragment: DashboardPageFragment? by DelegateHolder(pageFragment)

        init {
            // Stable ids are simply positions, matching getItemId below.
            setHasStableIds(true)
        }
        /**
         * A detached widget reloads the whole page on the UI scope; nothing happens if the page
         * fragment is gone.
         */
        override fun onWidgetDetached() {
            ServiceRegistry.uiService.scope.launch {
                pageFragment?.reloadData()
            }
        }
        override fun getItemCount(): Int {
            return this.widgets.size
        }
        override fun getItemId(position: Int) = position.toLong()
        override fun getItemViewType(position: Int): Int {
            return position
        }
        /**
         * Binds the holder and sets this adapter as its listener, so widgets can report a detach
         * back to the adapter.
         */
        override fun onBindViewHolder(holder: WidgetViewHolder2<*, *>, position: Int) {
            holder.apply {
                bind()
                this.value = this@WidgetContentAdapter
            }
        }
        /**
         * viewType is the position, so widgets[viewType] is the widget for that row. DATA_GRID and
         * TABLE share one class with 0 and 1 as its second argument, and any type not listed falls
         * back to DefaultWidgetPresenter.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder2<*, *> {
            val widgetHost = WidgetHost(parent.context, fragment, this.renderModel, this.pageData, this.stateManager, this.widgets[viewType])
            return when (widgetHost.widget.widgetType) {
                WidgetType.KPI -> KpiWidgetPresenter(widgetHost)
                WidgetType.MARKDOWN -> MarkdownWidgetScreen(widgetHost)
                WidgetType.CHART -> ChartWidget(widgetHost)
                WidgetType.COMMENTS -> CommentsWidgetView(widgetHost)
                WidgetType.SURVEY_METRICS -> BelsaVoWidgetView(widgetHost)
                WidgetType.DROP_OFF -> DropOffView(widgetHost)
                WidgetType.HEADLINE -> HeadlineWidgetView(widgetHost)
                WidgetType.RESPONSE_RATE -> ResponseRateWidgetView(widgetHost)
                WidgetType.QUOTAS -> QuotasWidgetView(widgetHost)
                WidgetType.CONTACT_SURVEY_RESPONSE -> RalvoRiaResponseWidget(widgetHost)
                WidgetType.KEY_DRIVERS -> KeyDriversWidgetView(widgetHost)
                WidgetType.SCATTER_CHART -> ScatterChartWidgetView(widgetHost)
                WidgetType.DATA_GRID -> DataWidgetFragment(widgetHost, 0)
                WidgetType.TABLE -> DataWidgetFragment(widgetHost, 1)
                else -> DefaultWidgetPresenter(widgetHost)
            }
        }
        /**
         * Binding again on attach restores the listeners and state that onViewDetachedFromWindow
         * removed.
         */
        override fun onViewAttachedToWindow(holder: WidgetViewHolder2<*, *>) {
            holder.apply {
                bind()
                // Назначение слушателей
                this.value = this@WidgetContentAdapter
            }
        }
        /**
         * Undoes what attach set up, so a recycled or off-screen holder no longer receives header
         * or widget callbacks.
         */
        override fun onViewDetachedFromWindow(holder: WidgetViewHolder2<*, *>) {
            holder.apply {
                // Сброс СПЕЦИФИЧЕСКИХ слушателей
                detachListener(null)
                // Сброс слушателей заголовков
                header.listener = null
                // Очистка состояний
                widgetState.detach(this)
            }
        }
    }
    /**
     * Lets the fragment treat both managers alike for orientation updates and the refresh layout's
     * scroll-up check.
     */
    private interface OrientedLayoutManager : SwipeRefreshLayout.OnChildScrollUpCallback {
        fun setOrientation(orientation: Orientation)
    }
    /**
     * Vertical list used on devices other than tablets. The scroll tracker sees each requested dy
     * next to the distance actually scrolled.
     */
    private class WidgetLinearLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), DashboardPageFragment.OrientedLayoutManager {
        private val scrollTracker = ScrollDirectionTracker()
        override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            val i = super.scrollVerticallyBy(dy, recycler, state)
            scrollTracker.trackDelta(dy, i)
            return i
        }
        /**
         * A pull starts a refresh only when the tracker's triggered flag is set.
         */
        override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
            return !scrollTracker.triggered
        }
        /**
         * A single-column list keeps the same layout in both orientations.
         */
        override fun setOrientation(orientation: Orientation) {
            // Ничего не делаем
        }
    }
    /**
     * Four-column grid used on tablets. Each widget's span comes from WidgetSpanHelper using its
     * model and the current orientation, and an index outside the list takes all 4 columns.
     */
    private class WidgetGridLayoutManager(context: Context, private val widgets: List<BaseWidgetState>, orientation: Orientation) : GridLayoutManager(context, 4), DashboardPageFragment.OrientedLayoutManager {
        /**
         * Read on every span lookup, so setOrientation followed by a reload changes widget widths.
         */
        private var orientation: Orientation
        private val scrollTracker = ScrollDirectionTracker()
        init {
            this.orientation = orientation
            super.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(index: Int): Int {
                    return this@WidgetGridLayoutManager.widgets.getOrNull(index)?.let {
                        WidgetSpanHelper.spanFor(it.model, DeviceType.TABLET, this@WidgetGridLayoutManager.orientation)
                    } ?: 4
                }
            })
        }
        /**
         * Same tracking as the linear manager: the requested dy and the distance actually
         * scrolled.
         */
        override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            val i = super.scrollVerticallyBy(dy, recycler, state)
            scrollTracker.trackDelta(dy, i)
            return i
        }
        /**
         * As in the linear manager, the refresh layout may start a refresh only while the tracker
         * is triggered.
         */
        override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
            return !scrollTracker.triggered
        }
        override fun setOrientation(orientation: Orientation) {
            this.orientation = orientation
        }
    }
    /**
     * Asks the main fragment to load this page with PAGE_LOAD. The spinner stays visible until the
     * pageFinished handler stops it, and nothing happens if either fragment is gone.
     */
    private class RefreshListener(fragment: DashboardPageFragment) : SwipeRefreshLayout.OnRefreshListener {
        private val fragment: DashboardPageFragment? by DelegateHolder(fragment)

        override fun onRefresh() {
            fragment?.let { pageFragment ->
                pageFragment.mainFragment?.requestDashboard(LoadTrigger.PAGE_LOAD, pageFragment.page.entityId, false)
            }
        }
    }
    internal companion object {
        /**
         * Builds the fragment and sets every dependency on the instance before it is added, since
         * onActivityCreated reads them straight away.
         */
        fun create(
            mainFragment: DashboardMainFragment?,
            scrollListener: DashboardBarScrollListener?,
            pageCacheManager: DashboardPageCache,
            widgetStateManager: DashboardWidgetManager,
            renderModel: DashboardCdl,
            page: PageCdl,
            widgets: List<BaseWidgetState>
        ): DashboardPageFragment {
            return DashboardPageFragment().apply {
                this.mainFragment = mainFragment
                this.barScrollManager = scrollListener
                this.pageCacheManager = pageCacheManager
                this.widgetStateManager = widgetStateManager
                this.renderModel = renderModel
                this.page = page
                this.widgetList = widgets
            }
        }
    }
}
