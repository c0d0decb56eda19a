/*
 * Shows sheet rows, series or annotation columns as a stack inside a view that scrolls
 * horizontally. Each setter clears the stack, sets the stack's orientation and appends one layout
 * per top-level item. Row and column trees are built recursively into nested layouts whose
 * orientation alternates per level. addRow adds each piece to the container and accumulates the
 * content size: it sums along the stack's axis and takes the maximum across it, then sets the
 * container's width to the rounded content width. The view is its own horizontal scroll client and
 * offers no vertical one.
 */
package scroll

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.sync.CacheStore
import com.brabelia.horizonapp.R
import kotlin.math.max
import ui.scroll.ScrollSyncable
import ui.scroll.SyncHorizontalScrollView
import app.sheet.SheetColumn
import app.sheet.SheetRow
import app.sheet.SheetRowBase
import app.reporting.sheet2.SheetLayout
import app.reporting.sheet.BorderDrawableFactory
import app.reporting.sheet.BorderRadiusMode
import app.reporting.sheet.Dimens
import kotlin.math.roundToInt
import util.ChartUtilsKt

@SuppressLint("ViewConstructor")
class StackedLayoutView(context: Context, borderRadiusMode: BorderRadiusMode) :
    SyncHorizontalScrollView(context), ScrollableView {

    /**
     * Each setter sets this container's orientation and addRow reads it, so the orientation must
     * be set before any row is added.
     */
    private val rowsContainer: LinearLayout

    init {
        rowsContainer = LinearLayout(context)
        val wrapper = FrameLayout(context)

        this.setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor())
        overScrollMode = View.OVER_SCROLL_NEVER
        isScrollbarFadingEnabled = true
        isHorizontalFadingEdgeEnabled = true
        setFadingEdgeLength(Dimens.XLARGE_SPACING)
        wrapper.background = BorderDrawableFactory.createBorderDrawable(
            borderRadiusMode,
            BorderDrawableFactory.backgroundColor
        )
        this.addView(wrapper, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // The container starts at zero width; setScrollOrientation widens it after every added
        // row, so the wrapper and scroll range follow the content.
        wrapper.addView(rowsContainer, FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun getHorizontalScrollClient(): ScrollSyncable = this

    override fun getVerticalScrollClient(): ScrollSyncable? = null

    override fun getViewId(): Int = this.id

    override fun getViewGroup(): ViewGroup = this

    override fun getContentHeight(): Float = contentHeight

    override fun getContentWidth(): Float = contentWidth

    @Synchronized
    override fun setItems(items: List<SheetRow>) {
        // Clearing first resets the content totals, which addRow only ever adds to.
        clearRows()
        rowsContainer.orientation = LinearLayout.VERTICAL
        for (item in items) {
            // skip rows whose parent is hidden
            val parentRow = item.parentRow
            // Only the direct parent's visibility is checked here.
            if (parentRow != null && !parentRow.isVisible) continue
            val it = item.buildView(context)
            addRow(it)
        }
    }

    @Synchronized
    override fun setSeries(series: List<SheetRowBase>) {
        clearRows()

        rowsContainer.orientation = LinearLayout.VERTICAL

        for (sheetRow in series) {
            // A hidden series row yields null and is skipped together with all its children.
            val sheetLayout = buildVertical(sheetRow, null) ?: continue
            addRow(sheetLayout)
        }
    }

    @Synchronized
    override fun setAnnotations(annotations: List<SheetColumn>) {
        clearRows()
        rowsContainer.orientation = LinearLayout.HORIZONTAL
        // The other setters do not turn the scrollbar back on.
        isHorizontalScrollBarEnabled = false

        for (column in annotations) {
            val sheetRow = buildHorizontal(column, null)
            addRow(sheetRow)
        }
    }

    /**
     * Builds the layout tree of a column in a recursive manner
     */
    fun buildHorizontal(column: SheetColumn, sheetLayout: SheetLayout?): SheetLayout {
        val orientation = Orientation.HORIZONTAL
        // A null sheetLayout starts a new tree; recursive calls pass branch2, so sibling columns
        // share one horizontal layout.
        val tree = sheetLayout ?: SheetLayout(context, CacheStore(orientation))
        val parentView = column.createView(context)
        if (column.children.isEmpty()) {
            tree.addCell(parentView)
        } else {
            // A parent column becomes a vertical pair: its own cell above a horizontal strip of
            // its children. For example, column A with children B and C yields A's cell on top and
            // B beside C beneath it.
            val branch1 = SheetLayout(context, CacheStore(Orientation.VERTICAL))
            branch1.addCell(parentView)
            val branch2 = SheetLayout(context, CacheStore(orientation))
            for (child in column.children) {
                buildHorizontal(child, branch2)
            }
            branch1.addRow(branch2)
            tree.addRow(branch1)
        }

        return tree
    }

    /**
     * Builds the layout tree of a row in a recursive manner, or returns null for a hidden row
     */
    fun buildVertical(row: SheetRowBase, sheetLayout: SheetLayout?): SheetLayout? {
        val orientation = Orientation.VERTICAL
        // Visibility is checked before any view is created, so a hidden row builds nothing,
        // including its children.
        if (!row.isVisible) return null
        val ls = sheetLayout ?: SheetLayout(context, CacheStore(orientation))
        val cellView = row.createView(context)
        if (row.children.isEmpty()) {
            ls.addCell(cellView)
        } else {
            // A parent row becomes a horizontal pair: its cell on the left and a vertical stack of
            // its visible children on the right.
            val left = SheetLayout(context, CacheStore(Orientation.HORIZONTAL))
            left.addCell(cellView)
            val right = SheetLayout(context, CacheStore(orientation))
            for (child in row.children) {
                buildVertical(child, right)
            }
            left.addRow(right)
            ls.addRow(left)
        }
        return ls
    }

    /**
     * Only the container's width is changed here.
     */
    override fun setScrollOrientation(width: Int) {
        val container = rowsContainer
        // apply the new width to the container
        val layoutParams = container.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = width
        container.layoutParams = layoutParams
    }

    private var contentWidth = 0f
    private var contentHeight = 0f

    fun addRow(row: app.reporting.sheet2.SheetRow) {
        val rowWeight = row.rowWeight
        val rowWidth = row.rowWidth
        val rowHeight = row.rowHeight
        val layoutParams = LinearLayout.LayoutParams(
            if (rowsContainer.orientation == LinearLayout.HORIZONTAL) 0 else ViewGroup.LayoutParams.MATCH_PARENT,
            row.layoutParamHeight
        )
        if (rowsContainer.orientation == LinearLayout.HORIZONTAL) {
            layoutParams.weight = rowWeight
        }
        rowsContainer.addView(row.viewGroup, layoutParams)
        if (rowsContainer.orientation == LinearLayout.HORIZONTAL) {
            // For two rows of width 100 and 150 and height 20 and 30, a horizontal stack gives
            // content of 250 by 30, and a vertical one gives 150 by 50.
            contentWidth += rowWidth
            contentHeight = max(contentHeight, rowHeight)
        } else {
            contentWidth = max(contentWidth, rowWidth)
            contentHeight += rowHeight
        }
        // The width is applied on every add, so it always matches the rows added so far.
        setScrollOrientation(contentWidth.roundToInt())
    }

    /**
     * Orientation and scrollbar settings are left as they are; only the views and totals are
     * reset.
     */
    fun clearRows() {
        rowsContainer.removeAllViews()
        contentWidth = 0f
        contentHeight = 0f
    }
}
