/*
 * Turns a sheet config and its loaded data into views. loadData fills the layout engine's row,
 * content and column lists. buildSheet or buildEditableSheet creates the content and outer layouts
 * from copies of those lists, and updateVisibility later hands fresh copies to the attached views.
 * Both built layouts are remembered, so updateVisibility and adjustTopMargin can reach them and
 * skip their view steps while they are null. createSheetRequest goes the other way, turning the
 * config back into row and column requests.
 */
package app.reporting.sheet

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.clip.WidgetScrollManager
import app.dashboard2.DashboardBarScrollListener
import app.error.AppError
import app.sheet.SheetLayout as SheetLayoutEngine
import app.sheet.SheetRow
import delegates.DelegateHolder
import util.ProtoUtilKt
import com.brabelia.horizonapp.generated.sheets.DataGridCellConfig
import com.brabelia.horizonapp.generated.sheets.SheetColumnRequest
import com.brabelia.horizonapp.generated.sheets.SheetConfig
import com.brabelia.horizonapp.generated.sheets.SheetData
import com.brabelia.horizonapp.generated.sheets.SheetRowRequest
import com.brabelia.horizonapp.generated.sheets.SheetType
import app.sheet2.SheetContentLayout
import app.sheet2.SheetLayout
import formatter.FormatterRegistry
import scroll.SheetRecyclerContainer
import scroll.StackedLayoutView
import kotlin.math.abs

/**
 * Subclasses decide which header parts exist. Row clicks reported by the content container arrive
 * here through SheetRecyclerContainer.ActionListener.
 */
abstract class SheetPresenter(
    val config: SheetConfig,
    formatterStore: FormatterRegistry
) :
    SheetRecyclerContainer.ActionListener {

    /**
     * Of these callbacks, this class itself calls only refresh, at the end of updateVisibility.
     */
    interface ActionListener {
        fun onSheetClosed()

        fun refresh()

        fun onItemClick(row: SheetRow)

        fun onItemLongClick(row: SheetRow)
    }

    /**
     * Each starts null, and every use here is a null-safe call, so a presenter with no listener or
     * views skips those steps.
     */
    var listener: ActionListener? by DelegateHolder<ActionListener?>(null)
    var attachedLayout: SheetLayout? by DelegateHolder<SheetLayout?>(null)
    var attachedContentLayout: SheetContentLayout? by DelegateHolder<SheetContentLayout?>(null)

    /**
     * The single source all views get list copies from. loadData fills it under its lock.
     */
    @JvmField val layoutEngine = SheetLayoutEngine(config, formatterStore)

    fun buildEditableSheet(context: Context): SheetLayout {
        val sheetContent = SheetContentLayout(context).apply {
            // A generated id is unique in the process, so several sheets can sit in one view
            // hierarchy.
            id = View.generateViewId()
            service = this@SheetPresenter
            if (hasTopContainer()) {
                topContainer = StackedLayoutView(
                    context, if (config.type == SheetType.DATA_GRID)
                        BorderRadiusMode.ALL_HALF else BorderRadiusMode.TOP_AND_BOTTOM
                ).apply {
                    // toList passes a copy, so the clear() calls in loadData never change a list a
                    // view already holds.
                    this.setAnnotations(layoutEngine.columns.toList())
                }
            }
            // DATA_GRID draws half borders on every cell. Other types use plain fills for the left
            // and content parts, while their top header uses TOP_AND_BOTTOM.
            val borderRadiusMode = if (config.type != SheetType.DATA_GRID)
                BorderRadiusMode.NONE else BorderRadiusMode.ALL_HALF
            if (hasLeftContainer()) {
                leftContainer = StackedLayoutView(context, borderRadiusMode).apply {
                    this.setSeries(layoutEngine.rows.toList())
                }
            }
            contentContainer = StackedLayoutView(context, borderRadiusMode).apply {
                this.setItems(layoutEngine.rowContents.toList())
            }
            // Called only after every container is set, so the layout is built from the final set
            // of parts.
            rebuildLayout(false)
        }
        attachedContentLayout = sheetContent

        val sheetLayout = SheetLayout(context).apply {
            id = View.generateViewId()
            setService(this@SheetPresenter)
            contentLayout = sheetContent
            // The editable sheet takes its content's height, while buildSheet sets fillHeight to
            // true.
            fillHeight = false
            // An error or empty data shows no-data and hides the skeleton. Otherwise the skeleton
            // follows dirty, which loadData takes from showViewAll.
            if (layoutEngine.rowContents.isEmpty() || AppError.ofDescription("Sheet Data Error").isRegistered) {
                isNoDataVisible = true
                isSkeletonVisible = false
            } else {
                isNoDataVisible = false
                isSkeletonVisible = layoutEngine.dirty
            }
        }
        attachedLayout = sheetLayout

        return sheetLayout
    }

    /**
     * visible reaches only the two recycling containers. The outer layout is built the same either
     * way.
     */
    fun buildSheet(context: Context, visible: Boolean): SheetLayout {
        val sheetContent = SheetContentLayout(context).apply {
            id = View.generateViewId()
            service = this@SheetPresenter
            if (hasTopContainer()) {
                topContainer = StackedLayoutView(
                    context,
                    if (config.type == SheetType.DATA_GRID) BorderRadiusMode.ALL_HALF else BorderRadiusMode.TOP_AND_BOTTOM
                ).apply {
                    this.setAnnotations(layoutEngine.columns.toList())
                }
            }
            if (hasLeftContainer()) {
                // The recycling containers take visible at construction, and only the content one
                // reports clicks back to this service.
                leftContainer = SheetRecyclerContainer(context, visible).apply {
                    setSeries(layoutEngine.rows.toList())
                }
            }
            contentContainer = SheetRecyclerContainer(context, visible).apply {
                listener = this@SheetPresenter
                setItems(layoutEngine.rowContents.toList())
            }
            rebuildLayout(true)
        }
        attachedContentLayout = sheetContent

        val sheetLayout = SheetLayout(context).apply {
            id = View.generateViewId()
            setService(this@SheetPresenter)
            contentLayout = sheetContent
            fillHeight = true
            // Unlike the editable sheet, only empty data shows no-data here, and the error status
            // and skeleton are not consulted.
            isNoDataVisible = layoutEngine.rowContents.isEmpty()
        }
        attachedLayout = sheetLayout

        return sheetLayout
    }

    fun hasEntries(): Boolean {
        return layoutEngine.rowContents.isNotEmpty()
    }

    fun loadData(data: SheetData) {
        // The engine gets this presenter as its service on every load, before any row is added.
        layoutEngine.service = this
        // All three lists are cleared and refilled under the engine lock, so code locking on it
        // never sees a half-loaded state.
        synchronized(layoutEngine) {
            with(layoutEngine) {
                // Clearing before refilling means a repeated call replaces the data rather than
                // appending to it.
                rows.clear()
                rowContents.clear()
                columns.clear()

                // The header sizes arrive in dp and are stored in pixels, so the engine and views
                // work in pixels.
                totalColumnWidth = ProtoUtilKt.dpToPx(data.totalColumnHeaderWidth)
                columnHeaderHeight = ProtoUtilKt.dpToPx(data.maxColumnHeaderHeight)
                rowHeaderWidth = ProtoUtilKt.dpToPx(data.maxRowHeaderWidth)
                dirty = data.showViewAll

                // Top-level entries start at 0f with no parent, and drill-down links are built
                // only after every row and header is added.
                data.rows.forEach { row ->
                    addRow(rows, rowContents, row, 0f, null)
                }
                data.columnHeaders.forEach { header ->
                    addColumnHeader(columns, header, 0f, null)
                }
                linkDrillDownRows()
            }
        }
    }

    fun updateVisibility(visible: Boolean) {
        // A visible sheet refreshes only the left and content parts, while a hidden one refreshes
        // the top annotations too.
        if (visible) {
            // The copies are taken without the engine lock, and only the view is locked while they
            // are handed over, so the two locks are never held together here.
            attachedContentLayout?.let { attachedContentLayout ->
                val rows = layoutEngine.rows.toList()
                val contents = layoutEngine.rowContents.toList()
                synchronized(attachedContentLayout) {
                    with(attachedContentLayout) {
                        leftContainer?.setSeries(rows)
                        contentContainer?.setItems(contents)

                        // Without a left holder the content gets the full measured width.
                        val leftWidth = leftContainerHolder?.measuredWidth ?: 0
                        // measuredWidth is 0 before the first measure, so an update on an
                        // unmeasured layout passes 0 for both widths.
                        updateWidths(leftWidth, measuredWidth)
                    }
                }
            }
        } else {
            attachedContentLayout?.let { attachedContentLayout ->
                val columns = layoutEngine.columns.toList()
                val rows = layoutEngine.rows.toList()
                val contents = layoutEngine.rowContents.toList()
                synchronized(attachedContentLayout) {
                    with(attachedContentLayout) {
                        topContainer?.setAnnotations(columns)
                        leftContainer?.setSeries(rows)
                        contentContainer?.setItems(contents)

                        val leftWidth = leftContainerHolder?.measuredWidth ?: 0
                        updateWidths(leftWidth, measuredWidth)
                    }
                }
            }
        }
        // Uses the same rule as buildEditableSheet, so a layout from buildSheet, which set only
        // no-data, gets its skeleton state on its first update.
        if (layoutEngine.rowContents.isEmpty() || AppError.ofDescription("Sheet Data Error").isRegistered) {
            attachedLayout?.isNoDataVisible = true
            attachedLayout?.isSkeletonVisible = false
        } else {
            attachedLayout?.isNoDataVisible = false
            attachedLayout?.isSkeletonVisible = layoutEngine.dirty
        }
        // Called whichever branch ran, and even when no views are attached.
        listener?.refresh()
    }

    abstract fun hasTopContainer(): Boolean

    abstract fun hasLeftContainer(): Boolean

    // Pushes the top header down so it stays visible below the bars while the sheet scrolls.
    fun adjustTopMargin(
        scrollManager: WidgetScrollManager,
        barListener: DashboardBarScrollListener
    ) {
        // Until a sheet is built, neither the left mover nor the header margin is touched.
        val container = attachedContentLayout ?: return

        // The header height, subtracted below so the clamped margin keeps the header inside the
        // table.
        val tableTop = container.getTopContainerHeight()
        val rootView = scrollManager.widgetRootView
        var topMargin = 0

        // Without a root view the margin stays 0, so the header goes back to its normal place.
        if (rootView != null) {
            val rootBufferedMetrics: Rect = Rect().also {
                container.getDrawingRect(it)
                // Maps the container's rect into the root view's coordinates, so its top and
                // bottom are measured from the root's top.
                rootView.offsetDescendantRectToMyCoords(container, it)
            }

            // View.getY is top plus translationY, so it moves with the root's translation.
            val scrollY = rootView.y
            // This is where the bars end. Without a filter bar it is the title and page bar
            // heights plus the bar translation. Otherwise it is the filter bar bottom in its
            // parent plus its own translation.
            val offset = when (val filterBar = barListener.filterBar) {
                null -> {
                    val y = barListener.barView.titleBarHeight + barListener.barView.pageBarHeight
                    (barListener.barView.translationY + y).toInt()
                }
                else -> {
                    val m: Rect = Rect().also {
                        filterBar.getDrawingRect(it)
                        // offsetDescendantRectToMyCoords throws unless the parent really is an
                        // ancestor of the filter bar.
                        val parent = filterBar.parent as ViewGroup
                        parent.offsetDescendantRectToMyCoords(filterBar, it)
                    }
                    m.bottom + filterBar.translationY.toInt()
                }
            }

            // With rootView.y 0, the bars ending at 100 and the container top at 40, topRender is
            // -60, so the header is pushed down 60.
            val shift = scrollY - offset
            val topRender = rootBufferedMetrics.top + shift
            // Where the table bottom, less the header height, sits relative to the end of the
            // bars.
            val bottomRender = shift + rootBufferedMetrics.bottom - tableTop
            val maxTopMargin = WidgetScrollManager.thresholdPx

            topMargin = when {
                // Once the table bottom, less the sticky offset, has scrolled above the bars, the
                // margin stops growing. With height 500, tableTop 50 and offset 20 it clamps at
                // 430.
                bottomRender - maxTopMargin < 0f &&
                        topRender < 0f ->
                    rootBufferedMetrics.height() - tableTop - maxTopMargin

                // While the table top is above the bars, the header is pushed down by that
                // distance. Once the top is below them, the margin is 0.
                topRender < 0f ->
                    abs(topRender).toInt()
                else ->
                    0
            }
        }

        // The left mover is repositioned on every call, even when there is no top container.
        container.leftMoverView?.updatePosition()

        val topHolder = container.topContainer?.viewGroup
        if (topHolder != null) {
            // Assigning layoutParams requests a layout, so it is only done when the margin
            // actually changes.
            if ((topHolder.layoutParams as ConstraintLayout.LayoutParams).topMargin != topMargin) {
                container.topContainer?.viewGroup?.let { holder ->
                    val params = holder.layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = topMargin
                    holder.layoutParams = params
                }
            }
        }
    }

    /**
     * The pair holds rows first, then columns, the reverse of the order they are built in.
     */
    fun createSheetRequest(): Pair<Map<String, SheetRowRequest>, Map<String, SheetColumnRequest>> {
        // linkedMapOf keeps the config order of columns and rows in the request.
        val columns = linkedMapOf<String, SheetColumnRequest>()
        val rows = linkedMapOf<String, SheetRowRequest>()
        config.columns.forEach { entry ->
            val column = entry.value
            // Only data-grid cells carry a chart config, and every other cell kind sends null.
            columns[entry.key] = SheetColumnRequest(
                column.width,
                column.show,
                (column.cellConfig as? DataGridCellConfig)?.chartConfig
            )
        }
        config.rows.forEach { entry ->
            val row = entry.value
            // A row request carries only its height and whether it is shown.
            rows[entry.key] = SheetRowRequest(row.height, row.show)
        }
        return Pair(rows, columns)
    }
}
