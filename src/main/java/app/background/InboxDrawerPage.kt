/*
 * Shows the inbox drawer page. The fragment inflates a placeholder, an infinite-scrolling recycler
 * and a title bar, and acts as the recycler's listener, supplying counts, view holders and
 * bindings from the messages of the injected presenter. onActivityCreated rebuilds the recycler's
 * inner RecyclerView around an InfiniteAdapter that calls back into this page. Loading is driven
 * from onResume, scroll events and onLoadMore: lists of 20 or fewer messages fetch at once, longer
 * lists fetch only near the top, and loadRequested stops repeat requests. The first visible
 * position is saved to pendingCount on destroy and scrolled back to on resume.
 */
package app.background

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import delegates.DelegateHolder as ReferenceDelegate
import app.error.AppError
import app.error.connection
import app.error.emptyInbox
import app.error.malLogin
import org.ocpsoft.prettytime.PrettyTime as RelativeTimeFormatter
import app.fragments.BaseFragment
import app.fragments.FragmentViewModel
import app.logging.Logging
import dashboard.state.InboxAction as DownloadReason
import app.status.Status2 as PlaceholderItem
import app.ui.views.WidgetHost
import app.ui.widgets.InfiniteScrollListener
import app.views.ViewHolder
import androidx.viewbinding.ViewBindings.findChildViewById
import app.inbox.InboxPresenter as HomeDrawerViewModel
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.fragments.operations.InboxDownloadOperation
import com.brabelia.horizonapp.fragments.views.DrawerTitleBar
import com.brabelia.horizonapp.generated.sync.InboxMessageState
import com.fenlanor.platform.ui.InfiniteRecyclerView
import com.fenlanor.platform.ui.placeholder.PlaceholderView

class InboxDrawerPage : BaseFragment<FragmentViewModel>(),
        InfiniteRecyclerView.InfiniteRecyclerListener {

    /**
     * Set in onCreateView and cleared in onDestroy. first is the root, second the placeholder,
     * third the infinite recycler and fourth the title bar; each binding!! use relies on being
     * called between those two points.
     */
    var binding: ViewHolder? = null

    /**
     * Marks that a fetch has been asked for. onResume clears it each time, and
     * requestInboxOnScrollTop clears it once the user scrolls past item 20.
     */
    private var loadRequested = false

    override fun onCreateHeader(layout: LinearLayout) {
    }

    /**
     * Holds one inbox entry's views. The page's listener is copied in when the holder is created,
     * so holders made earlier keep the listener they were given.
     */
    class InboxViewHolder(val binding: WidgetHost) : RecyclerView.ViewHolder(binding.root) {
        var listener: OnInboxDrawerPageListener? by ReferenceDelegate(null)
    }

    override fun getItemCount(): Int {
        return homeDrawerViewModel?.messages?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The three child views are looked up in order and id tracks the one being searched, so
        // the exception below names the first view that is missing.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.drawer_inbox_entry, parent, false)

        var id = R.id.dotView
        val dotView = findChildViewById<View>(view, id)
        if (dotView != null) {
            id = R.id.lblContent
            val lblContent = findChildViewById<TextView>(view, id)
            if (lblContent != null) {
                id = R.id.lblReceived
                val lblReceived = findChildViewById<TextView>(view, id)
                if (lblReceived != null) {
                    val entryBinding = WidgetHost(view as ConstraintLayout, dotView, lblContent, lblReceived, 1)

                    // Construct the background drawable for the list-item:
                    //  The standard bg_border_bottom but with 24dp left inset
                    val border_layer = requireContext().getDrawable(R.drawable.bg_border_bottom) as LayerDrawable
                    // 24dp is converted to pixels with the screen density, e.g. 24 × 2.0 = 48 px
                    // on a 2.0-density display; only layer 0 gets the inset.
                    border_layer.setLayerInsetLeft(0, (24 * resources.displayMetrics.density).toInt())
                    entryBinding.root.background = border_layer

                    val holder = InboxViewHolder(entryBinding)
                    holder.listener = listener

                    return holder
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        // Binding does nothing until a presenter is set, or when the holder is not an
        // InboxViewHolder.
        val viewModel = homeDrawerViewModel ?: return
        val holder = holder1 as? InboxViewHolder ?: return

        val message = viewModel.messages[position]
        with(message) {
            if (isLoaded) {
                // The message key is stored in the root's tag so the click lambda reads it back
                // from the clicked view. Selection is reported through onDrawerItemSelected, not
                // onMessageSelected.
                holder.binding.root.tag = messageKey
                holder.binding.root.setOnClickListener { holder.listener?.onDrawerItemSelected(it.tag as String) }

                holder.binding.lblContent.text = subject

                val date = java.util.Date.from(toZonedDateTime().toInstant())
                // A new PrettyTime is created for every bind and formats the received time
                // relative to now.
                holder.binding.lblReceived.text = RelativeTimeFormatter().format(date)

                (if (messageState == InboxMessageState.READ) {
                    // Read messages get regular text and a hidden unread dot; any other state gets
                    // bold text and a visible dot, and the also block applies the chosen
                    // visibility.
                    holder.binding.lblContent.setTextAppearance(R.style.DS_Typo_Body2)
                    View.INVISIBLE
                } else {
                    holder.binding.lblContent.setTextAppearance(R.style.DS_Typo_Body2_Bold)
                    View.VISIBLE
                }).also { holder.binding.dotView.visibility = it }
            } else {
                // An entry that is not loaded yet shows blank text and no dot, so a recycled
                // holder cannot keep an older message's content.
                holder.binding.lblContent.text = ""
                holder.binding.lblReceived.text = ""
                holder.binding.dotView.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        fun newInstance() = InboxDrawerPage()
    }

    interface OnInboxDrawerPageListener {
        fun onMessageSelected(messageKey: String)
        fun onDrawerItemSelected(id: String)
    }

    var listener: OnInboxDrawerPageListener? by ReferenceDelegate(null)
    var homeDrawerViewModel: HomeDrawerViewModel? by ReferenceDelegate(null)

    /**
     * Each further page is enqueued as a background download with loadMore set; nothing is
     * enqueued while no presenter is set.
     */
    override fun onLoadMore() {
        homeDrawerViewModel ?: return
        InboxDownloadOperation.enqueue(DownloadReason.LOAD_INBOX, loadMore = true)
    }

    override fun getViewModelClass() = FragmentViewModel::class.java

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (binding!!.third as InfiniteRecyclerView).listener = this

        // Rebuild the inner list of the infinite recycler view
        val infiniteRecycler = binding!!.third as InfiniteRecyclerView
        // Child views are cleared and the header hook runs again before the fresh RecyclerView is
        // added. onCreateHeader is empty here, so no header appears.
        infiniteRecycler.removeAllViews()
        infiniteRecycler.listener?.onCreateHeader(infiniteRecycler)
        infiniteRecycler.recyclerView = RecyclerView(infiniteRecycler.context, null)
        infiniteRecycler.recyclerView.adapter = InfiniteRecyclerView.InfiniteAdapter(infiniteRecycler.listener)
        infiniteRecycler.recyclerView.itemAnimator = null
        infiniteRecycler.recyclerView.layoutManager = LinearLayoutManager(infiniteRecycler.context)
        infiniteRecycler.recyclerView.addOnScrollListener(InfiniteScrollListener(infiniteRecycler))
        // -1 is MATCH_PARENT for both width and height, and weight 1 gives the list the remaining
        // space in the linear layout.
        val params = LinearLayout.LayoutParams(-1, -1)
        params.weight = 1.0f
        infiniteRecycler.addView(infiniteRecycler.recyclerView, params)

        (binding!!.fourth as DrawerTitleBar).setText(getString(R.string.inbox_title))
        // The placeholder state is settled once at start with PlaceholderItem.none.
        updatePlaceholder(PlaceholderItem.none)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // This uses the same lookup pattern as the list entries: the exception names the first of
        // the three views that is not found.
        val view = inflater.inflate(R.layout.drawer_inbox, container, false)

        var id = R.id.layPlaceholder
        val layPlaceholder = findChildViewById<PlaceholderView>(view, id)
        if (layPlaceholder != null) {
            id = R.id.recyclerView
            val recyclerView = findChildViewById<InfiniteRecyclerView>(view, id)
            if (recyclerView != null) {
                id = R.id.titleBar
                val titleBar = findChildViewById<DrawerTitleBar>(view, id)
                if (titleBar != null) {
                    val newBinding = ViewHolder(view as ConstraintLayout, layPlaceholder, recyclerView, titleBar)
                    binding = newBinding
                    return newBinding.first as ConstraintLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        homeDrawerViewModel?.let {
            // The first visible position, or 0 when there is none, is kept on the presenter so
            // onResume can scroll back to it.
            val itemIndex = (binding!!.third as InfiniteRecyclerView).getFirstVisibleItemPosition() ?: 0
            it.pendingCount = itemIndex
        }
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // reset any values on the recyclerView then request
        context?.let {
            homeDrawerViewModel?.let {
                // reset runs only while the list, not the placeholder, is showing.
                if ((binding!!.third as InfiniteRecyclerView).visibility == View.VISIBLE) {
                    (binding!!.third as InfiniteRecyclerView).reset()
                }
                loadRequested = false
                // With 20 or fewer messages, the inbox is fetched and refreshed at once and
                // loadRequested blocks scroll-triggered repeats. Longer lists go through the
                // scroll-top check instead.
                if (isListSmall()) {
                    Logging.instance.logInfo("[Inbox] Inbox Requested on load with empty list")
                    loadRequested = true
                    it.fetchInbox()
                    it.refresh()
                } else {
                    requestInboxOnScrollTop()
                }
            }
        }

        (binding!!.third as InfiniteRecyclerView).recyclerView.scrollToPosition(homeDrawerViewModel?.pendingCount ?: 0)
    }

    private fun isListSmall(): Boolean {
        val viewModel = homeDrawerViewModel ?: return false

        // Exactly 20 messages still counts as small: 20 gives true and 21 gives false. With no
        // presenter the result is false.
        return viewModel.messages.size <= 20
    }

    fun updatePlaceholder(placeholderItem: PlaceholderItem) {
        context ?: return
        val viewModel = homeDrawerViewModel ?: return

        // The placeholder wins when any of these three errors is registered, even if messages
        // exist.
        val errors = listOf(AppError.Companion.malLogin(), AppError.Companion.connection(), AppError.Companion.emptyInbox())
        val showPlaceholder = errors.any { it.isRegistered }

        // An empty list or a registered error hides the recycler and shows the placeholder with
        // the given item; otherwise the recycler is shown and reset.
        if (viewModel.messages.isEmpty() || showPlaceholder) {
            (binding!!.third as InfiniteRecyclerView).visibility = View.GONE
            (binding!!.second as PlaceholderView).visibility = View.VISIBLE

            (binding!!.second as PlaceholderView).setItem(placeholderItem)
        } else {
            (binding!!.third as InfiniteRecyclerView).visibility = View.VISIBLE
            (binding!!.second as PlaceholderView).visibility = View.GONE


            (binding!!.third as InfiniteRecyclerView).reset()
        }
    }

    override fun onScroll(view: RecyclerView) {
        requestInboxOnScrollTop()
    }

    /**
     * Every row uses the same single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    private fun requestInboxOnScrollTop() {
        val viewModel = homeDrawerViewModel ?: return

        if (isListSmall()) {
            return
        }

        // Once the user scrolls past item 20 (e.g. first visible 21), loadRequested is cleared so
        // the next return toward the top can fetch again. At 20 or less, or with no visible item,
        // the check continues.
        val firstVisibleIndex = (binding!!.third as InfiniteRecyclerView).getFirstVisibleItemPosition()
        if (firstVisibleIndex != null && firstVisibleIndex > 20) {
            loadRequested = false
            return
        }

        // Only one fetch is requested per visit near the top; the flag stays set until the user
        // scrolls past item 20 or the page resumes.
        if (loadRequested)
            return

        Logging.instance.logInfo("[Inbox] Inbox Requested on scroll top")
        loadRequested = true
        viewModel.fetchInbox()
    }
}
