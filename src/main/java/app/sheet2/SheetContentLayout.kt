/*
 * Lays out a sheet built from up to three ScrollableView parts: a top row, the main content and a
 * left column, with a draggable divider between the column and the content. Callers assign the
 * containers first and then call rebuildLayout, which rebuilds the view tree. It also links
 * content and top row for horizontal scrolling and content and left column for vertical scrolling.
 * It then waits for a global layout to apply constraints and scroll extents. The touch panel calls
 * onMove to resize the left column, and onSizeChanged recomputes extents from the holder's current
 * width. Both paths run updateWidths, which sets how wide each container scrolls.
 */
package app.sheet2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.layout2.LayoutWatcher
import app.reporting.sheet.Dimens
import app.reporting.sheet.SheetPresenter
import app.sheet.mover.SheetLeftMoverTouchPanel
import app.sheet.mover.SheetMoverLayout
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.sheets.SheetType
import kotlinx.coroutines.launch
import net.brimeza.ServiceRegistry
import scroll.ScrollableView
import ui.scroll.SyncScrollManager
import delegates.DelegateHolder
import util.ChartUtilsKt
import kotlin.math.roundToInt

class SheetContentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, null), SheetLeftMoverTouchPanel.ActionListener {

    /**
     * Inner layout holding the containers, left holder and mover; the touch panel is added after
     * it directly to this FrameLayout, so it draws above it.
     */
    private val contentLayout: ConstraintLayout = ConstraintLayout(context)

    /**
     * Read only by rebuildLayout and the layout pass, so changing a container has no effect until
     * rebuildLayout runs again.
     */
    var topContainer: ScrollableView? = null
    var contentContainer: ScrollableView? = null
    var leftContainer: ScrollableView? = null
    /**
     * Created by rebuildLayout to wrap the left container's view; the top and content containers
     * anchor their start edge to its id.
     */
    var leftContainerHolder: FrameLayout? = null
    // getLeftMoverView() is the mover panel's listener method below, so the getter has its own JVM name.
    @get:JvmName("leftMoverViewHolder") var leftMoverView: SheetMoverLayout? = null
    /**
     * Decides in the layout pass whether the content container stretches to the bottom or wraps
     * its height.
     */
    private var fullHeight = false

    private val horizontalScrollSync = SyncScrollManager()
    private val verticalScrollSync = SyncScrollManager()

    private val serviceHolder = DelegateHolder<SheetPresenter?>(null)
    /**
     * Its config type picks the width threshold, and its listener is refreshed after layout and
     * size changes.
     */
    var service: SheetPresenter? by serviceHolder

    init {
        contentLayout.id = generateViewId()
    }

    /**
     * Returns the mover created by rebuildLayout, or null before that or when there is no left
     * column.
     */
    override fun getLeftMoverView(): SheetMoverLayout? = leftMoverView

    override fun onMove(newWidth: Int) {
        // Without a left column there is nothing to resize.
        val leftContainerHolder = leftContainerHolder ?: return
        // Keep the divider at least this far from both edges.
        val constraint = Dimens.HUGE_SPACING
        // With a 1000px-wide view and constraint c, widths below c become c and widths above 1000
        // - c become 1000 - c.
        val adjusted = when {
            newWidth < constraint -> constraint
            newWidth > measuredWidth - constraint -> measuredWidth - constraint
            else -> newWidth
        }

        (leftContainerHolder.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = adjusted
            leftContainerHolder.layoutParams = this
        }

        // Passes the clamped width so the scroll extents match the holder's new size.
        updateWidths(adjusted, measuredWidth)
    }

    /**
     * Sets scroll extents: content and top row share one value, and the left column gets its own.
     */
    fun updateWidths(leftContainerWidth: Int, parentWidth: Int) {
        val contentContainer = contentContainer ?: return
        val contentWidth = contentContainer.contentWidth

        // Zero content width leaves every extent unchanged, the left column's included.
        if (contentWidth == 0f) return

        val availableWidth = parentWidth - leftContainerWidth
        // Tables only stretch to the available width when they fit within 15% extra room.
        val threshold = if (service?.config?.type == SheetType.TABLE) {
            (availableWidth * 0.15f + availableWidth).roundToInt()
        } else {
            availableWidth
        }

        // Below the threshold both take the available width, otherwise the rounded content width,
        // so the top row always gets the same extent as the content.
        if (contentWidth < threshold) {
            contentContainer.setScrollOrientation(availableWidth)
            topContainer?.setScrollOrientation(availableWidth)
        } else {
            val value = contentWidth.roundToInt()
            contentContainer.setScrollOrientation(value)
            topContainer?.setScrollOrientation(value)
        }

        val leftContainer = leftContainer ?: return
        val leftContentWidth = leftContainer.contentWidth

        // The larger of content and column width: content 250.4 in a 300 column gives 300, and
        // content 320.6 gives 321.
        val leftContainerOrientation = if (leftContentWidth >= leftContainerWidth) {
            leftContentWidth.roundToInt()
        } else {
            leftContainerWidth
        }

        leftContainer.setScrollOrientation(leftContainerOrientation)
    }

    /**
     * Call after assigning containers or to switch fullHeight; the whole tree is rebuilt from the
     * current containers each time.
     */
    fun rebuildLayout(fullHeight: Boolean) {
        // Both levels are cleared so the containers' views lose their old parent and can be added
        // again.
        removeAllViews()
        contentLayout.removeAllViews()
        this.fullHeight = fullHeight

        if (fullHeight) {
            addView(contentLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        } else {
            addView(contentLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        // Gives the top row an opaque background and the same elevation as the left holder and
        // mover.
        topContainer?.apply {
            viewGroup.setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor())
            viewGroup.elevation = Dimens.SMALL_STROKE
        }

        // Added first, so it sits lowest in the inner layout's draw order.
        contentContainer?.also { scrollable ->
            scrollable.viewGroup.id = generateViewId()
            contentLayout.addView(scrollable.viewGroup)
        }

        topContainer?.also { scrollable ->
            scrollable.viewGroup.id = generateViewId()
            contentLayout.addView(scrollable.viewGroup)
        }

        leftContainer?.also { scrollable ->
            leftContainerHolder?.removeView(scrollable.viewGroup)
            leftContainerHolder =
                FrameLayout(context).apply {
                    setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor())
                    id = generateViewId()
                    elevation = Dimens.SMALL_STROKE
                    contentLayout.addView(this)
                }.also { frame ->
                    scrollable.viewGroup.id = generateViewId()
                    // -1 is MATCH_PARENT for both dimensions.
                    frame.addView(scrollable.viewGroup, FrameLayout.LayoutParams(-1, -1))
                }
        }

        // The mover and the full-size touch panel exist only with a left column; the panel reports
        // drags back here through onMove.
        if (leftContainer != null) {
            leftMoverView = SheetMoverLayout(context).apply {
                id = generateViewId()
                elevation = Dimens.SMALL_STROKE
                contentLayout.addView(this)
            }

            SheetLeftMoverTouchPanel(context).apply {
                listener = this@SheetContentLayout
                id = generateViewId()
                this@SheetContentLayout.addView(this, -1, -1)
            }
        }

        // Old registrations are dropped first; a link forms only when both content and top row
        // supply a horizontal client.
        horizontalScrollSync.unregisterAll()
        contentContainer?.horizontalScrollClient?.let { contentHorizontalScrollClient ->
            topContainer?.horizontalScrollClient?.let { topContainerHorizontalScrollClient ->
                horizontalScrollSync.register(contentHorizontalScrollClient)
                horizontalScrollSync.register(topContainerHorizontalScrollClient)
            }
        }

        // Same rule vertically, pairing the content with the left column so their rows scroll
        // together.
        verticalScrollSync.unregisterAll()
        contentContainer?.verticalScrollClient?.let { contentVerticalScrollClient ->
            leftContainer?.verticalScrollClient?.let { leftVerticalScrollClient ->
                verticalScrollSync.register(contentVerticalScrollClient)
                verticalScrollSync.register(leftVerticalScrollClient)
            }
        }

        // Runs from a global layout callback because it needs measuredWidth and measured content
        // heights.
        viewTreeObserver.addOnGlobalLayoutListener(LayoutWatcher(this) {
            // The left column starts at 30% of the width: 1000px gives 300. Unlike onMove, this
            // width is not clamped.
            val leftContainerWidth =
                if (leftContainer != null) {
                    (measuredWidth * 0.3f).roundToInt()
                } else {
                    0
                }

            updateWidths(leftContainerWidth, measuredWidth)

            ConstraintSet().apply {
                // The top row spans from the holder's end (or the parent start) to the parent end
                // and is pinned to the top.
                topContainer?.also { container ->
                    val id = leftContainerHolder?.id

                    container.viewId.also { cid ->
                        constrainWidth(cid, ConstraintSet.MATCH_CONSTRAINT)
                        constrainHeight(cid, ConstraintSet.WRAP_CONTENT)
                        connect(cid, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(cid, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        if (id != null) {
                            connect(cid, ConstraintSet.START, id, ConstraintSet.END)
                        } else {
                            connect(cid, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        }
                    }
                }
                leftContainerHolder?.also { layout ->
                    leftContainer?.also { container ->
                        topContainer?.contentHeight?.also { height ->
                            (container.viewGroup.layoutParams as FrameLayout.LayoutParams).apply {
                                topMargin = height.roundToInt()
                                container.viewGroup.layoutParams = this
                            }
                        }

                        layout.id.also { leftContainerId ->
                            constrainWidth(leftContainerId, leftContainerWidth)
                            constrainHeight(leftContainerId, ConstraintSet.MATCH_CONSTRAINT)
                            connect(leftContainerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                            connect(leftContainerId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                            connect(leftContainerId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        }
                    }
                }
                contentContainer?.also { container ->
                    val id = leftContainerHolder?.id
                    // Offsets the content below the top row; with no top row it starts at the top.
                    val topContainerHeight = topContainer?.contentHeight?.roundToInt() ?: 0

                    container.viewId.also { cid ->
                        constrainWidth(cid, ConstraintSet.MATCH_CONSTRAINT)
                        // Full-height content stretches to the parent bottom, otherwise it wraps
                        // its height.
                        if (this@SheetContentLayout.fullHeight) {
                            constrainHeight(cid, ConstraintSet.MATCH_CONSTRAINT)
                        } else {
                            constrainHeight(cid, ConstraintSet.WRAP_CONTENT)
                        }
                        if (id != null) {
                            connect(cid, ConstraintSet.START, id, ConstraintSet.END)
                        } else {
                            connect(cid, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        }
                        connect(cid, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topContainerHeight)
                        connect(cid, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(cid, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    }
                }
                leftMoverView?.also { mover ->
                    contentContainer?.viewId?.also { contentContainerId ->
                        mover.id.also { leftMoverId ->
                            constrainWidth(leftMoverId, Dimens.XXL_SPACING)
                            constrainHeight(leftMoverId, ConstraintSet.MATCH_CONSTRAINT)
                            connect(leftMoverId, ConstraintSet.START, contentContainerId, ConstraintSet.START)
                            connect(leftMoverId, ConstraintSet.END, contentContainerId, ConstraintSet.START)
                            connect(leftMoverId, ConstraintSet.TOP, contentContainerId, ConstraintSet.TOP)
                            connect(leftMoverId, ConstraintSet.BOTTOM, contentContainerId, ConstraintSet.BOTTOM)
                        }
                    }
                }
                // Applies only to the inner layout's children; the touch panel lives outside it.
                applyTo(contentLayout)
            }

            service?.listener?.refresh()
            service?.listener?.refresh()
        })
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ServiceRegistry.uiService.scope.launch {
            leftMoverView?.updatePosition()

            // Uses the holder's current measured width rather than the 30% default, so a dragged
            // divider keeps its width; 0 without a left column.
            updateWidths(
                leftContainerHolder?.measuredWidth ?: 0,
                measuredWidth
            )

            service?.listener?.refresh()
        }
    }

    /**
     * Drag start and end need no handling; only onMove changes the layout.
     */
    override fun onDragStart() {
    }

    override fun onDragEnd() {
    }

    /**
     * Truncates where the layout pass rounds, so a 48.7 height gives 48 here but a 49 margin
     * there.
     */
    fun getTopContainerHeight(): Int = topContainer?.contentHeight?.toInt() ?: 0
}
