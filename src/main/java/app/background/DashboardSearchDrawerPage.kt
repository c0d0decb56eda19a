/*
 * Runs a searchable dashboard picker: typed queries are debounced, sent as background work, and
 * answered by DASHBOARD_SEARCH_FINISHED messages that refill a list shown in a RecyclerView.
 * onCreateView checks each required child view and wraps them in a ComponentProvider, which
 * binding holds until onDestroyView. onActivityCreated wires the list, pull-to-refresh and search
 * field, then runs an unthrottled empty search. The result listener rewrites the view model's
 * dashboardEntries and theme, and the adapter reads that same list instance. Tapping a row hides
 * the keyboard and asks homeFragment to open that dashboard id.
 */
package app.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.airbnb.lottie.LottieAnimationView
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.fragments.operations.DashboardSearchOperation
import com.brabelia.horizonapp.generated.sync.DashboardEntryModel
import com.fenlanor.platform.ui.inputs.SearchFieldView
import com.fenlanor.platform.ui.placeholder.PlaceholderView
import app.fragments.BaseFragment
import app.inbox.InboxViewModel
import app.sdk.content.SdkTouchListener
import app.status.Status2
import app.ui.views.ComponentProvider
import app.ui.views.DashboardSearchRowBinding
import app.work2.WorkStash
import dashboard.HomeFragment
import dashboard.state.DashboardEntriesLoaded
import delegates.DelegateHolder
import messaging.MessageEvent
import messaging.MessageHub
import util.findChildView
import util.hideKeyboard
import util.ChartUtilsKt
import util.setAnimationColor
import util.toIntDp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DashboardSearchDrawerPage : BaseFragment<InboxViewModel>(), DashboardClickListener, SwipeRefreshLayout.OnRefreshListener, SearchFieldView.ActionListener {
    lateinit var viewAdapter: DashboardAdapter
    private var searchText: String? = null
    @JvmField var binding: ComponentProvider? = null
    var homeFragment : HomeFragment? by DelegateHolder(null)
    /**
     * Handles search results. Messages of any other type are ignored. A status type of "NONE"
     * counts as success. On failure, the message's own status becomes the view model's theme and
     * the entries are left untouched.
     */
    private val searchFinishedListener: (Any) -> Unit = listener@{ msg ->
        if (msg !is DashboardEntriesLoaded) return@listener
        val searchText = msg.text
        getViewModel().apply {
            val isSuccessful = msg.status.type == "NONE"
            if (isSuccessful) {
                // A successful message with null entries changes neither the list nor the theme.
                msg.entries?.let {entries ->
                    val searchText = msg.text
                    // This stays Status2.none when results exist, so a non-empty list always
                    // clears any earlier placeholder theme.
                    var status = Status2.none
                    // The list is cleared and refilled in place, not replaced, because the adapter
                    // holds this exact list object. A full notifyDataSetChanged follows because
                    // the contents may change entirely.
                    dashboardEntries.clear()
                    dashboardEntries.addAll(entries)
                    lifecycleScope.launch { viewAdapter.notifyDataSetChanged() }
                    // An empty query with no entries gives SEARCH_NO_ASSIGNED, while a non-empty
                    // query with no entries gives SEARCH_NO_RESULTS. Each status is first looked
                    // up by code and is built and registered only if that lookup returns null.
                    if (searchText.isEmpty() && dashboardEntries.isEmpty()) {
                        status = Status2.find("SEARCH_NO_ASSIGNED") ?: Status2.register(Status2(
                            code = "SEARCH_NO_ASSIGNED",
                            message = ChartUtilsKt.wrapIndex(R.string.reportselect_placeholder_empty_askadmin).getString2(),
                            icon = R.drawable.image_empty_report,
                            height = 189.toIntDp()
                        ))
                    } else if (searchText.isNotEmpty() &&dashboardEntries.isEmpty()) {
                        status = Status2.find("SEARCH_NO_RESULTS") ?: Status2.register(Status2(
                            code = "SEARCH_NO_RESULTS",
                            message = ChartUtilsKt.wrapIndex(R.string.reportselect_no_search_results).getString2(),
                            icon = R.drawable.image_search,
                            height = 146.toIntDp()
                        ))
                    }
                    theme = status
                }
            } else {
                theme = msg.status
            }
        }

        // Only update the UI if the search text hasn't changed since the request was made
        if (this.searchText != searchText) return@listener
        // This runs only when the result matches the latest query. A result for "a" that arrives
        // after the user has typed "ab" updates the list and theme above but skips this step.
        lifecycleScope.launch {
            DashboardSearchFinishedCoroutine(this@DashboardSearchDrawerPage, null).invokeSuspend(Unit)
        }
    }
    override fun getViewModelClass() = InboxViewModel::class.java

    override fun onRefresh() {
        // Pull-to-refresh repeats the search for the field's current text, with the normal 400 ms
        // throttle.
        search((binding!!.presenterProvider as SearchFieldView).text, false)
    }

    /**
     * The id comes from the row's tag, which is set in onBindViewHolder. If homeFragment is null,
     * the keyboard still hides but nothing opens.
     */
    override fun onDashboardClicked(dashboardId: Long) {
        hideKeyboard(requireActivity())
        homeFragment?.navigateDashboard(dashboardId)
    }

    override fun onQueryCleared() { }

    override fun onQueryChanged(query: String) {
        search(query, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        // The adapter gets the view model's dashboardEntries by reference, so changes made in
        // searchFinishedListener show up after a notify call.
        viewAdapter = DashboardAdapter(dashboardList = getViewModel().dashboardEntries, this)

        (binding!!.executorProvider as RecyclerView).apply {
            // binding is dereferenced with !!, so this needs onCreateView to have succeeded first.
            setOnTouchListener(SdkTouchListener(this@DashboardSearchDrawerPage))
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = viewAdapter
        }

        (binding!!.cacheProvider as SwipeRefreshLayout).setOnRefreshListener(this)
        (binding!!.loaderProvider as LottieAnimationView).setAnimationColor(ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor())

        (binding!!.presenterProvider as SearchFieldView).setListener(this)

        //LOAD EMPTY SEARCH
        search("", true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.drawer_dashboard_select, container, false)
        // missingId is moved forward before each lookup, so the exception names the first required
        // view that was not found, checked in the order shown.
        var missingId = R.id.layPlaceholder
        val layPlaceholder = findChildView(view, R.id.layPlaceholder) as PlaceholderView?
        if (layPlaceholder != null) {
            missingId = R.id.laySwipeRefresh
            val laySwipeRefresh = findChildView(view, R.id.laySwipeRefresh) as SwipeRefreshLayout?
            if (laySwipeRefresh != null) {
                missingId = R.id.lotLoading
                val lotLoading = findChildView(view, R.id.lotLoading) as LottieAnimationView?
                if (lotLoading != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = findChildView(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.rootContainer
                        val rootContainer = findChildView(view, R.id.rootContainer) as ConstraintLayout?
                        if (rootContainer != null) {
                            missingId = R.id.viewSearchField
                            val viewSearchField = findChildView(view, R.id.viewSearchField) as SearchFieldView?
                            if (viewSearchField != null) {
                                // The layout root must be a FrameLayout; any other root throws
                                // ClassCastException.
                                binding = ComponentProvider(view as FrameLayout, layPlaceholder, laySwipeRefresh, lotLoading, recyclerView, rootContainer, viewSearchField)
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The reset is deferred with View.post to run later on the UI thread, not inline.
     */
    override fun onKeyboardHidden() {
        (binding!!.storeProvider as View).post(SearchInsetResetTask(this))
    }

    override fun registerObservers(observerSet: MessageHub) {
        registerKeyboardHandling(observerSet)
        // The keyboard callbacks and the result listener are registered together on the same hub.
        observerSet.register(MessageEvent.of("DASHBOARD_SEARCH_FINISHED"), searchFinishedListener)
    }



    /**
     * This marks the query as current and, after an optional 400 ms delay, queues a
     * DashboardSearchOperation only if no newer query has arrived. For example, typing "a" then
     * "ab" within 400 ms makes the "a" coroutine see searchText "ab" and return, so only "ab" is
     * queued.
     */
    fun search(text: String, ignoreThrottle: Boolean) {
        getViewModel().apply {
            // The loader view is shown only when the list is empty and dataProvider's view is
            // GONE.
            if (dashboardEntries.size == 0) if ((binding!!.dataProvider as View).visibility == View.GONE) (binding!!.loaderProvider as View).visibility = View.VISIBLE
        }
        searchText = text
        lifecycleScope.launch {
            if (!ignoreThrottle) delay(400)
            if (searchText != text) return@launch
            // binding is read with ?. here because the view may be destroyed during the delay.
            binding?.let { (it.presenterProvider as SearchFieldView).playIndicatorIntro() }
            //Start a work manager request to search dashboards
            WorkStash.enqueueWork("DASHBOARD", OneTimeWorkRequest.Builder(DashboardSearchOperation::class.java)
                .setInputData(workDataOf("searchTerm" to text))
                .build())
        }
    }

    override fun onDestroyView() {
        // The binding is released so view references don't outlive the view. Later coroutines use
        // binding?., but search and onKeyboardHidden still use !!.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        hideKeyboard(requireActivity())
        super.onPause()
    }

    override fun onKeyboardShown(height: Int) {
        lifecycleScope.launch {
            delay(200)
            // Once the 200 ms wait ends, the keyboard height becomes the bottom margin. The cast
            // requires the view's layoutParams to be FrameLayout.LayoutParams.
            with((binding ?: return@launch).storeProvider as View) {
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    bottomMargin = height
                }
            }
        }
    }

    companion object Holder {
        fun newInstance() = DashboardSearchDrawerPage()
    }

    /** A placeholder status with no colour and no action, under the names this page passes. */
    private fun Status2(code: String, message: String, icon: Int, height: Int) = Status2(code, message, icon, height, null, null)

    /**
     * Binds rows straight from the list it was given. It never copies or changes that list, so the
     * owner must call notify methods after changing it.
     */
    class DashboardAdapter(private val dashboardList : List<DashboardEntryModel>, listener: DashboardClickListener) : RecyclerView.Adapter<DashboardViewHolder>() {

        private val listener : DashboardClickListener by DelegateHolder(listener)

        override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
            with(dashboardList[position]) {
                holder.binding.apply {
                    // The id is stored as the row tag so the click handler can read it back as a
                    // Long. Rebinding a recycled row overwrites the tag with the new item's id.
                    root.tag = id
                    lblDashboardId.text = id.toString()
                    lblDashboardName.text = name
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Child views are checked in order with missingId, the same way as in onCreateView,
            // and the row root must be a ConstraintLayout.
            val view = inflater.inflate(R.layout.dashboard_search_row, parent, false)
            var missingId = R.id.lblDashboardId
            val lblDashboardId = findChildView(view, R.id.lblDashboardId) as TextView?
            if (lblDashboardId != null) {
                missingId = R.id.lblDashboardName
                val lblDashboardName = findChildView(view, R.id.lblDashboardName) as TextView?
                if (lblDashboardName != null) {
                    missingId = R.id.view
                    val divider = findChildView<View>(view, R.id.view)
                    if (divider != null) {
                        return DashboardViewHolder(DashboardSearchRowBinding(view as ConstraintLayout, lblDashboardId, lblDashboardName, divider), listener)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // The count is read live from the shared list, so it reflects changes made in place.
        override fun getItemCount() = dashboardList.size
    }

    /**
     * Sets its click listener once, in init. The tag is read at click time, so a recycled holder
     * reports the item currently bound to it.
     */
    class DashboardViewHolder(val binding: DashboardSearchRowBinding, listener: DashboardClickListener) : RecyclerView.ViewHolder(binding.root) {
        private val listener : DashboardClickListener by DelegateHolder(listener)
        init {
            binding.root.setOnClickListener {
                this.listener.onDashboardClicked(this.binding.root.tag as Long)
            }
        }
    }

}
