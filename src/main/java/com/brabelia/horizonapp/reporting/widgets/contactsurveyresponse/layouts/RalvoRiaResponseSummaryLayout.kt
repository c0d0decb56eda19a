/*
 * Shows response items two per page in a ViewPager2 whose pages are fragments, with a row of dots
 * marking the current page. bind stores the chunked data and config, sizes the pager and
 * indicator, records the fragment's child manager and view lifecycle, and registers a page
 * callback that saves the selected index into the widget state. updateAdapter builds a new adapter
 * from the stored fields and returns to the saved page, but it does nothing until bind has
 * received a non-null fragment. Attaching to a window rebuilds the adapter and detaching drops it,
 * so pages are recreated on each attach.
 */
package com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemData
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseSummaryConfig
import com.brabelia.horizonapp.generated.widgets.WidgetSize
import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.views.RalvoRiaResponseTextRow
import com.fenlanor.platform.ui.PageIndicatorView
import app.ralvoria.RalvoRiaResponseWidget2
import app.velmerio.RalvoRiaResponseSummaryFragment
import delegates.DelegateHolder
import formatter.FormatterRegistry
import util.ChartUtilsKt
import util.ViewListUtils
import kotlin.math.ceil

class RalvoRiaResponseSummaryLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val pageIndicator: PageIndicatorView
    private val viewPager: ViewPager2

    init {
        // Inflating with this view as root adds the layout's children here, so the findViewById
        // lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.ui_contact_survey_response_summary_layout, this)
        pageIndicator = findViewById(R.id.pageIndicator)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.pageIndicator)))
        viewPager = findViewById(R.id.viewPager)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.viewPager)))
    }

    /**
     * Read by the page callback and by updateAdapter; reading it before bind has run throws, since
     * it is lateinit.
     */
    lateinit var widgetState: RalvoRiaResponseWidget2
    lateinit var formatterStore: FormatterRegistry

    /**
     * Each inner list holds at most two items and only the last can hold one; for example, 5 items
     * give [[a,b],[c,d],[e]], which is 3 pages.
     */
    var chunkedDataSet: List<List<RalvoRiaResponseItemData>> = emptyList()
    var summaryConfig: RalvoRiaResponseSummaryConfig = RalvoRiaResponseSummaryConfig("", emptyList())

    var widgetSize: WidgetSize = WidgetSize.SMALL

    var listener by DelegateHolder<RalvoRiaResponseTextRow.ClickListener?>(null)

    private var fragmentManager by DelegateHolder<FragmentManager?>(null)
    private var lifecycle by DelegateHolder<Lifecycle?>(null)

    fun bind(
        fragment: Fragment?,
        dataSet: List<RalvoRiaResponseItemData>,
        summaryConfig: RalvoRiaResponseSummaryConfig,
        formatterStore: FormatterRegistry,
        widgetState: RalvoRiaResponseWidget2,
        widgetSize: WidgetSize
    ) {
        this.chunkedDataSet = dataSet.chunked(2)
        this.summaryConfig = summaryConfig
        this.formatterStore = formatterStore
        this.widgetState = widgetState
        this.widgetSize = widgetSize

        pageIndicator.apply {
            setDotBackgroundColor(R.color.ds_altPrimary)
            setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).color)

            when {
                // With 0 to 2 items there is at most one page, so the dots are hidden and the
                // pager wraps its content. Any data set reaching the next branch has 3 or more
                // items, and it gets ceil(size / 2) dots, for example 3 dots for 5 items.
                dataSet.size <= 2 -> {
                    visibility = View.GONE
                    viewPager.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                dataSet.isNotEmpty() -> {
                    setDots(ceil(dataSet.size / 2.0f).toInt())
                    viewPager.layoutParams.height = ViewListUtils.toIntDp(48)
                }
            }
        }

        // Disable over-scroll on the pager's inner RecyclerView
        (viewPager.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        // With a null fragment the manager and lifecycle keep their earlier values, so if none
        // were stored, updateAdapter leaves the pager without an adapter.
        if (fragment != null) {
            this.fragmentManager = fragment.childFragmentManager
            this.lifecycle = fragment.viewLifecycleOwner.lifecycle
        }

        // Each bind call adds another callback and earlier ones stay registered.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The selected position is kept in tabCount so that updateAdapter can return to it
                // when the adapter is rebuilt.
                widgetState.tabCount = position

                // Highlight the dot of the selected page
                val indicator = pageIndicator
                indicator.index = position
                // Only the dot whose index equals the selected position gets primaryDot; all other
                // dots get the plain background.
                indicator.dotContainer.children.forEachIndexed { i, dot ->
                    dot.background = if (i == position) indicator.primaryDot else indicator.dotBackground
                }
            }
        })

        updateAdapter()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The adapter was cleared on detach, so it is rebuilt before notifying and relaying out.
        updateAdapter()

        viewPager.adapter?.also {
            it.notifyDataSetChanged()
        }

        viewPager.requestLayout()
    }

    fun updateAdapter() {
        fragmentManager?.also { manager ->
            lifecycle?.also { lifecycle ->
                viewPager.adapter = SummaryPagerAdapter(chunkedDataSet, summaryConfig, this.formatterStore, widgetSize, manager, lifecycle).also {
                    // The listener is copied when the adapter is built, so a later change to the
                    // layout's listener reaches the pages only after the next updateAdapter.
                    it.listener = listener
                }

                // Passing false jumps straight to the saved page without a scroll animation.
                viewPager.setCurrentItem(widgetState.tabCount, false)
            }
        }
    }

    override fun onDetachedFromWindow() {
        viewPager.adapter = null
        super.onDetachedFromWindow()
    }

    /**
     * Makes one fragment per chunk, and the fragments are kept by the given manager and lifecycle.
     */
    class SummaryPagerAdapter(
        private val chunkedDataSet: List<List<RalvoRiaResponseItemData>>,
        private val summaryConfig: RalvoRiaResponseSummaryConfig,
        private val formatterStore: FormatterRegistry,
        private val widgetSize: WidgetSize,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        var listener by DelegateHolder<RalvoRiaResponseTextRow.ClickListener?>(null)

        override fun getItemCount(): Int {
            return chunkedDataSet.size
        }

        override fun createFragment(position: Int): Fragment {
            // Each fragment gets the listener held at its creation; changing the adapter's
            // listener later only affects fragments created after that.
            return RalvoRiaResponseSummaryFragment.createInstance(chunkedDataSet[position], summaryConfig, formatterStore, widgetSize).also {
                it.listener = listener
            }
        }
    }
}
