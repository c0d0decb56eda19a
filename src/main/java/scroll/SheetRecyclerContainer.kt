/*
 * Shows a vertical list of sheet rows inside a horizontally scrolling view: the inner RecyclerView
 * sits in a wrap-content frame, and its width is set to the content width, so the outer view
 * scrolls sideways and the list scrolls up and down. setSeries fills the header list and setItems
 * fills the content list. Each clears both lists, sets showContentItems to pick which one the
 * adapter reads, and then calls notifyDataSetChanged. RowAdapter reads the container's lists and
 * count through a back-reference. When showLoading is set, it adds one final row holding a Lottie
 * loading view, which updateLoadingPosition keeps centred in the visible horizontal span on every
 * scroll change.
 */
package scroll

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data2.Holder
import app.logging.Logging
import app.reporting.sheet.Dimens
import app.reporting.sheet.SizeConstants
import app.reporting.sheet2.SheetLayout
import app.sheet.SheetColumn
import app.sheet.SheetRow
import app.sheet.SheetRowBase
import app.sync.CacheStore
import com.airbnb.lottie.LottieAnimationView
import com.brabelia.horizonapp.R
import delegates.DelegateHolder
import ui.scroll.ScrollSyncable
import ui.scroll.SyncHorizontalScrollView
import ui.scroll.SyncRecyclerView
import kotlin.math.roundToInt
import util.ChartUtilsKt
import util.setAnimationColor
import kotlin.math.abs
import kotlin.math.roundToLong

/** Vertical scrolling sheet container
 *
 */
@SuppressLint("ViewConstructor")

internal class SheetRecyclerContainer(context: Context, private val showLoading: Boolean) :
    SyncHorizontalScrollView(context), ScrollableView {

    interface ActionListener {
        fun onAction()
    }

    var listener by DelegateHolder<ActionListener?>(null)

    /**
     * Only one of these two lists is read at a time, chosen by showContentItems, and the adapter
     * indexes into that list by position.
     */
    @JvmField val rowHeaderItems = ArrayList<SheetRowBase>()
    @JvmField val contentItems = ArrayList<SheetRow>()

    /**
     * Set from the last input row and returned by getContentWidth, it also becomes the inner
     * list's width in setScrollOrientation.
     */
    private var contentWidth = 0f
    private val recyclerView = SyncRecyclerView(context)
    @JvmField var showContentItems = false
    @JvmField var hasLoadingRow = false

    init {
        setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor())
        overScrollMode = OVER_SCROLL_NEVER
        isScrollbarFadingEnabled = true
        isHorizontalFadingEdgeEnabled = true
        fadingEdgeLength = Dimens.XLARGE_SPACING
        // The adapter gets a back-reference so it can read the item lists, showLoading and
        // itemCount from this container.
        val adapter = RowAdapter().apply {
            container = this@SheetRecyclerContainer
        }
        val frame = FrameLayout(context)
        recyclerView.run {
            this.adapter = adapter
            // With no item animator, rows swap at once when notifyDataSetChanged rebinds them.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            overScrollMode = OVER_SCROLL_NEVER
            setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor())
            isVerticalFadingEdgeEnabled = true
            isScrollbarFadingEnabled = true
            fadingEdgeLength = Dimens.XLARGE_SPACING
            // The load-more listener is attached only when the extra loading row exists.
            if (showLoading) {
                addOnScrollListener(LoadMoreScrollListener(this@SheetRecyclerContainer))
            }
        }
        // The frame wraps its content, so its width follows the list width and sets the horizontal
        // scroll range.
        addView(
            frame,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )

        // The list starts with width 0 and takes its real width later, when setScrollOrientation
        // runs.
        frame.addView(recyclerView, LayoutParams(0, LayoutParams.WRAP_CONTENT))
    }

    /** Loading view is displayed as an extra row item */
    private val itemCount: Int
        get() {
            // For example, 10 content rows with showLoading give 11 positions, and position 10 is
            // the loading row.
            val base = if (showContentItems) contentItems.size else rowHeaderItems.size
            return base + if (showLoading) 1 else 0
        }

    override fun setSeries(rows: List<SheetRowBase>) {
        rowHeaderItems.clear()
        contentItems.clear()
        contentWidth = 0f
        showContentItems = false

        // Hidden rows are dropped, so adapter positions count visible rows only.
        rows.forEach { row ->
            if (row.isVisible) {
                rowHeaderItems.add(row)
            }
        }
        // The width comes from the last input row even if that row was filtered out as hidden, and
        // it is 0 for an empty list.
        contentWidth = rows.lastOrNull()?.offset ?: 0f
        setScrollOrientation(contentWidth.roundToInt())
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun setAnnotations(annotationItems: List<SheetColumn>) {
        // Column annotations are not handled here; the call only logs a warning and leaves both
        // lists and the width unchanged.
        Logging.instance.warn("SheetRecyclerContainer must not be used for column headers")
    }

    override fun setItems(items: List<SheetRow>) {
        rowHeaderItems.clear()
        contentItems.clear()
        contentWidth = 0f
        showContentItems = true

        items.forEach { row ->
            if (row.parentRow?.isVisible != false) {
                contentItems.add(row)
            }
        }
        // The width is the last input item's totalWidth, taken whether or not that item passed the
        // filter.
        contentWidth = items.lastOrNull()?.totalWidth ?: 0f
        setScrollOrientation(contentWidth.roundToInt())
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Does nothing until the loading row has been created. Otherwise it moves the loading view's
     * start margin so the view is centred in the visible span: scrollX 300, view width 1000 and
     * loading width 200 give 300 + 500 - 100 = 700.
     */
    fun updateLoadingPosition(animate: Boolean) {
        val adapter = (recyclerView.adapter as RowAdapter)

        adapter.loadingView?.let { lottieAnimationView ->
            // calculate offset
            val x = (scrollX + measuredWidth / 2f) -
                    (ChartUtilsKt.wrapIndex(R.dimen.dim_loadingTableWidth).getDimension2() / 2f)
            // Cancels any running move so scroll events don't stack animations; the new one starts
            // from wherever the cancelled one left the margin.
            lottieAnimationView.clearAnimation()
            if (animate) {
                val currentX =
                    (lottieAnimationView.layoutParams as FrameLayout.LayoutParams).marginStart
                val anim = object : Animation() {
                    override fun applyTransformation(
                        interpolatedTime: Float,
                        t: Transformation
                    ) {
                        // Interpolates linearly from the starting margin to the target, and
                        // reassigning layoutParams each frame makes the view lay out again.
                        val targetMargin = (currentX + (x - currentX) * interpolatedTime)
                        val params = lottieAnimationView.layoutParams
                                as FrameLayout.LayoutParams
                        params.marginStart = targetMargin.roundToInt()
                        lottieAnimationView.layoutParams = params
                    }
                }

                // normalize scrolling time to scrolling distance for consistency
                anim.duration = (SizeConstants.SCALE_FACTOR * abs(x - currentX)).roundToLong()
                lottieAnimationView.startAnimation(anim)
            } else {
                val params =
                    lottieAnimationView.layoutParams as FrameLayout.LayoutParams
                params.marginStart = x.roundToInt()
                lottieAnimationView.layoutParams = params
            }
        }
    }

    /**
     * true restarts playback only when the view is INVISIBLE, so repeated calls don't restart it;
     * false uses INVISIBLE rather than GONE, so the row keeps its height.
     */
    fun setLoadingVisible(visible: Boolean) {
        val adapter = (recyclerView.adapter as RowAdapter)

        adapter.loadingView?.let { lottieAnimationView ->
            if (visible && lottieAnimationView.visibility == View.INVISIBLE) {
                lottieAnimationView.visibility = View.VISIBLE
                lottieAnimationView.setAnimation(R.raw.lottie_processing)
                lottieAnimationView.setAnimationColor(ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor())
                lottieAnimationView.playAnimation()
            } else if (!visible) {
                lottieAnimationView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Despite its name, this only sets the inner list's width in pixels, which in turn sets the
     * horizontal scroll range.
     */
    override fun setScrollOrientation(totalWidth: Int) {
        recyclerView.updateLayoutParams<FrameLayout.LayoutParams> {
            width = totalWidth
        }
    }

    /**
     * Reported as 0; vertical extent is left to the inner list.
     */
    override fun getContentHeight():Float  = 0f

    override fun getContentWidth():Float = contentWidth

    /**
     * Horizontal scroll syncing goes through this outer view, while vertical syncing goes through
     * the inner list.
     */
    override fun getHorizontalScrollClient(): ScrollSyncable = this

    override fun getVerticalScrollClient(): ScrollSyncable = recyclerView

    override fun getViewGroup(): ViewGroup = this

    override fun getViewId(): Int = id

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Every horizontal scroll re-centres the loading view with an animated move.
        updateLoadingPosition(true)
    }

    /** Container adapter for displaying different positions  */
    internal class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Captured in onCreateViewHolder for the loading type; only the most recently created
         * loading view is kept.
         */
        var loadingView by DelegateHolder<LottieAnimationView?>(null)
        var container by DelegateHolder<SheetRecyclerContainer?>(null)

        init {
            // IDs equal positions, so an item's ID changes whenever rows shift.
            setHasStableIds(true)
        }

        override fun getItemCount(): Int {
            return container?.itemCount ?: 0
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            return when {
                // The loading check comes first so the last position is the loading row in both
                // modes: 5 header rows plus loading give a count of 6, position 5 is TYPE_LOADING
                // and 0 to 4 are TYPE_HEADER.
                container?.showLoading == true && position == itemCount - 1 -> {
                    TYPE_LOADING
                }
                container?.showContentItems == true -> {
                    TYPE_CONTENT
                }
                else -> {
                    TYPE_HEADER
                }
            }
        }

        /**
         * Header and content holders start as empty full-width frames that are filled at bind
         * time, while the loading holder is inflated once with its Lottie view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_HEADER -> {
                    val frame = FrameLayout(parent.context)
                    frame.layoutParams =
                        FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )
                    RowHeaderHolder(frame)
                }
                TYPE_LOADING -> {
                    val params = FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    val holder = Holder.inflateLoading(LayoutInflater.from(parent.context))
                    holder.root.setLayoutParams(params)
                    val loading = holder.extra as LottieAnimationView
                    this.loadingView = loading

                    val loadingParams = (loading.layoutParams as FrameLayout.LayoutParams)
                    // START gravity makes marginStart measure from the left edge, which
                    // updateLoadingPosition relies on.
                    loadingParams.gravity = Gravity.START
                    loading.layoutParams = loadingParams

                    // Positions the new loading view right away, without animation, so it doesn't
                    // slide in from margin 0.
                    container?.updateLoadingPosition(animate = false)
                    LoadingHolder(holder.root)
                }
                else -> {
                    val frame = FrameLayout(parent.context)
                    frame.layoutParams =
                        FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )
                    ContentHolder(frame)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is RowHeaderHolder -> {
                    container?.let { container ->
                        val item = container.rowHeaderItems[position]

                        // Holders are reused, so the frame is emptied before the freshly built row
                        // view is added.
                        holder.layout.removeAllViews()
                        val context = holder.layout.context
                        // Passing null makes bindRowItem create a new vertical root layout for
                        // this row.
                        val rowHeader = holder.bindRowItem(context, item, null)
                        val params =
                            FrameLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                rowHeader.layoutParamHeight
                            )
                        holder.layout.addView(rowHeader, params)
                    }
                }
                is ContentHolder -> {
                    container?.let { container ->
                        val item = container.contentItems[position]

                        holder.layout.removeAllViews()
                        val context = holder.layout.context
                        // Content rows build their own view, and its height sets the frame's child
                        // height.
                        val rowHeader = item.buildView(context)
                        val params =
                            FrameLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                rowHeader.layoutParamHeight
                            )
                        holder.layout.addView(rowHeader.viewGroup, params)
                    }
                }
                is LoadingHolder -> {
                    // A rebound loading row is snapped to the current centred position.
                    container?.updateLoadingPosition(animate = false)
                }
            }
        }

        /**
         * The values only need to be distinct from one another.
         */
        companion object {
            private const val TYPE_CONTENT = 2
            private const val TYPE_HEADER = 1
            private const val TYPE_LOADING = 3
        }
    }

    /** Content holder */
    internal class ContentHolder(val layout: FrameLayout) : RecyclerView.ViewHolder(layout)

    /** Row header holder */
    internal class RowHeaderHolder(val layout: FrameLayout) : RecyclerView.ViewHolder(layout) {
        /**
         * Builds a row and its descendants recursively into nested layouts. A row without children
         * is added as a cell to the given layout, or to a new vertical one. A row with children
         * becomes a horizontal layout holding its own cell followed by a vertical layout of its
         * children, each built into that layout. For example, row A with children B and C gives
         * vertical[horizontal[A, vertical[B, C]]].
         */
        fun bindRowItem(context: Context, item: SheetRowBase, parent: SheetLayout?): SheetLayout {
            val sheetLayout =
                parent ?: SheetLayout(
                    context,
                    CacheStore(Orientation.VERTICAL)
                )

            val row = item.createView(context)
            if (item.children.isEmpty()) {
                sheetLayout.addCell(row)
            } else {
                val childParent =
                    SheetLayout(
                        context,
                        CacheStore(Orientation.HORIZONTAL)
                    )
                childParent.addCell(row)
                val childLayout =
                    SheetLayout(
                        context,
                        CacheStore(Orientation.VERTICAL)
                    )
                // Each child is added into childLayout, which is passed in as the parent, so the
                // returned layout is not needed.
                item.children.forEach { child ->
                    bindRowItem(
                        context,
                        child,
                        childLayout
                    )
                }
                childParent.addRow(childLayout)

                sheetLayout.addRow(childParent)
            }
            return sheetLayout
        }
    }

    /** Loading holder */
    internal class LoadingHolder(v: View) : RecyclerView.ViewHolder(v)
}
