/*
 * Runs one background loop, started and stopped by a lifecycle owner's resume and pause events,
 * that advances every registered GraphService and throttles itself toward one pass per 16 ms.
 * Services are held weakly in a shared id-keyed map. Each pass drops dead entries, then works on
 * each live service in three steps. It first takes the newest queued data set to rebuild axis
 * handlers, the grid layer and series, then takes the newest queued width to recompute layout
 * metrics, and finally updates every handler and series and collects their render elements. The
 * size step needs the metrics the data step stores in containerSize and is skipped while those are
 * null; widget state changes on the loop thread, while pushes to the view are launched as
 * coroutines on the UI service scope.
 */
package com.brabelia.horizonapp.reporting.ui.graph.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.chart.axis.IndexXAxis
import app.chart.axis.IndexYAxis
import app.chart.axis.ValueXAxis
import app.chart.axis.ValueYAxis
import app.chart.axis.XAxis
import chart.bar.HorizontalBarSeries
import chart.bar.HorizontalStackedBarSeries
import chart.bar.VerticalBarSeries
import chart.bar.VerticalBarStackedSeries
import com.brabelia.horizonapp.generated.graphs.GraphAreaConfig
import com.brabelia.horizonapp.generated.graphs.GraphAxisPositionType
import com.brabelia.horizonapp.generated.graphs.GraphBarConfig
import com.brabelia.horizonapp.generated.graphs.GraphCanvasType
import com.brabelia.horizonapp.generated.graphs.GraphIndexAxisModel
import com.brabelia.horizonapp.generated.graphs.GraphLineConfig
import com.brabelia.horizonapp.generated.graphs.GraphPieConfig
import com.brabelia.horizonapp.generated.graphs.GraphRenderModelType
import com.brabelia.horizonapp.generated.graphs.GraphScatterConfig
import com.brabelia.horizonapp.generated.graphs.GraphType
import com.brabelia.horizonapp.generated.graphs.GraphValueAxisModel
import net.brimeza.ServiceRegistry
import graphs.GraphComponent
import graphs.GraphElement
import app.chart.grid.GridLineLayer
import kotlinx.coroutines.launch
import graph.layout.GraphLayoutCalculator
import graph.layout.GraphLayoutResult
import graph.layout.GraphMargin
import graph.layout.GraphSize
import graph.layout.GraphLegendState
import app.chart.line.AreaGraphRenderer
import app.chart.line.AreaStackGraphRenderer
import app.chart.line.LineGraphRenderer
import app.logging.Logging
import androidx.lifecycle.LifecycleObserver
import pie.PieSeries
import app.graphs2.GraphDataKt.getSeriesList as getDataValuesOf
import app.graph.scatter.ScatterGraphComponent
import app.graph.scatter.ScatterIndicator
import util.ChartUtilsKt.findAxisByPosition
import util.ChartUtilsKt.getFirstSeriesData
import app.graph.view.GraphDimens
import app.graph.view.GraphService
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor
import kotlin.math.max

/**
 * Singleton, so every registered service shares the one map and the one loop thread; the object is
 * both the lifecycle observer that starts and stops the loop and the Runnable that thread
 * executes.
 */
object GraphUpdateService : LifecycleObserver, Runnable {
    /**
     * Live services by id. Values are weak references, so an entry does not keep its GraphService
     * reachable, and the loop removes entries whose referent has been collected.
     */
    @JvmField
    val services = ConcurrentHashMap<Int, WeakReference<GraphService>>()

    /** Id for the next widget that attaches a layout; each attach takes a fresh one. */
    @JvmField
    var nextId = 0
    /**
     * Thread executing run(); onResume creates and starts it, and onPause joins it and sets it to
     * null.
     */
    var updateThread: Thread? = null
    /**
     * Written by onResume and onPause on the caller's thread and read by the loop thread; volatile
     * makes the change to false visible, so the loop exits after its current pass.
     */
    @Volatile
    var running = false
    var updateCount: Int = 0

    /**
     * Each iteration is one pass over every live service: apply the newest pending data set, then
     * the newest pending width, then update every handler and series with the elapsed time, and
     * publish the collected render groups if anything changed. Returns only after running becomes
     * false.
     */
    override fun run() {
        Logging.instance.log("[GRAPH] GraphUpdateLoop Started")
        // Start time of the previous pass. Because it is 0 on the first pass, the first elapsedMs
        // is the raw nanoTime reading divided by a million rather than a pass interval.
        var lastTime = 0L

        while (running) {
            val currentTime = System.nanoTime()
            // Nanoseconds between the start of the previous pass and the start of this one, so it
            // includes the previous pass's work and its sleep.
            val update = (currentTime - lastTime)

            // Cleanup iterates a snapshot copy of the map, so removing entries does not disturb
            // the iteration.
            for ((id, ref) in services.toMap()) {
                if (ref.get() == null) {
                    Logging.instance.log("[GRAPH] WeakReference Graph service cleaned-up")
                    // service is gone, so unsubscribe
                    services.remove(id)
                }
            }

            // Integer division to whole milliseconds, e.g. 12,700,000 ns gives 12 ms; the value
            // goes to every update() call and to the sleep at the end.
            val elapsedMs = update / 1000000

            // Iterates the live map; the weakly consistent iterator of ConcurrentHashMap does not
            // throw if entries are added or removed meanwhile.
            for (widgetFinal in services) {
                // A service collected after the cleanup gives null here and is skipped for this
                // pass.
                widgetFinal.value.get()?.let { widget ->

                    // do we have any queued state transitions
                    if (widget.pendingDataSets.isNotEmpty()) {

                        // select last dataSet only, and discard any others
                        widget.pendingDataSets.last().let {
                            // The chosen pair is already held in it, so clearing the queue here
                            // does not affect the rebuild below.
                            widget.pendingDataSets.clear()

                            // The pair holds the data set and a flag that is passed on to every
                            // initialize() call below.
                            val dataSet = it.first
                            val hasChange = it.second

                            // Labelled block, so the rebuild of handlers and series can be skipped
                            // with return@updateBlock while the config, initialize and legend
                            // steps after it still run.
                            run updateBlock@{

                                // With no series yet the rebuild always runs; with existing series
                                // it runs only when the selector config is non-empty and the count
                                // check below finds a different number of series.
                                if (widget.series.isNotEmpty()) {
                                    var dataChange = false

                                    // When the selector config is empty, dataChange stays false
                                    // and the existing series are kept.
                                    if (dataSet.configResult.config.selectorConfig.isNotEmpty()) {
                                        var renderIndex = 0

                                        // Counts the series the rebuild loop below would create:
                                        // the same eligibility test, the same seriesConfigs filter
                                        // and the same nine render types. E.g. 3 configured series
                                        // while widget.series holds 2 gives dataChange true.
                                        for (model in dataSet.renderModels) {
                                            if (model.type in widget.getEligibleTypes()) {
                                                // retrieve data for current model
                                                getDataValuesOf(model).forEach { data ->
                                                    if (widget.config.seriesConfigs.containsKey(data.seriesId)) {
                                                        when (model.type) {
                                                            GraphRenderModelType.LINE,
                                                            GraphRenderModelType.AREA,
                                                            GraphRenderModelType.AREA_STACK,

                                                            GraphRenderModelType.VERTICAL_BAR,
                                                            GraphRenderModelType.VERTICAL_BAR_STACKED,
                                                            GraphRenderModelType.HORIZONTAL_BAR,
                                                            GraphRenderModelType.HORIZONTAL_BAR_STACKED,

                                                            GraphRenderModelType.PIE,
                                                            GraphRenderModelType.SCATTER -> {
                                                                renderIndex++
                                                            }
                                                            else -> {
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Only the count is compared, so a same-sized set of
                                        // different series leaves dataChange false and keeps the
                                        // old series.
                                        dataChange = renderIndex != widget.series.size
                                    }

                                    if (!dataChange) {
                                        return@updateBlock
                                    }
                                }

                                // Handlers is rebuilt from scratch; only index axes are added to
                                // it below, and value axes live only in their handler fields.
                                widget.handlers.clear()

                                // If the bottom axis model is neither an index nor a value model,
                                // no branch runs, and primaryHandler and renderer keep the objects
                                // from the previous rebuild.
                                run {
                                    // assign primary x
                                    when (findAxisByPosition(
                                        dataSet,
                                        GraphAxisPositionType.BOTTOM
                                    )) {
                                        is GraphIndexAxisModel -> {
                                            // The same instance serves as primaryHandler and
                                            // renderer; renderer is later asked for the label
                                            // layout in the size step.
                                            val index = IndexXAxis(widget.config.xAxis)
                                            widget.primaryHandler = index
                                            widget.renderer = index
                                            widget.handlers.add(index)
                                        }
                                        is GraphValueAxisModel -> {
                                            // A value axis is assigned like the index axis but is
                                            // not added to handlers.
                                            val value = ValueXAxis(widget.config.xAxis)
                                            widget.primaryHandler = value
                                            widget.renderer = value
                                        }
                                    }
                                }

                                run {
                                    // assign primary y
                                    val position = GraphAxisPositionType.LEFT
                                    // The left axis goes to secondaryHandler and primaryAxis;
                                    // primaryAxis.width later sets metrics.minSpacing on
                                    // non-scrollable canvases.
                                    when (findAxisByPosition(dataSet, position)) {
                                        is GraphIndexAxisModel -> {
                                            val index = IndexYAxis(position, widget.config.yAxis)
                                            widget.secondaryHandler = index
                                            widget.primaryAxis = index
                                            widget.handlers.add(index)
                                        }
                                        is GraphValueAxisModel -> {
                                            val value = ValueYAxis(position, widget.config.yAxis)
                                            widget.secondaryHandler = value
                                            widget.primaryAxis = value
                                        }
                                    }
                                }

                                run {
                                    // assign secondary y
                                    val position = GraphAxisPositionType.RIGHT
                                    // The right axis goes to overlayHandler and secondaryAxis;
                                    // secondaryAxis.width later sets metrics.maxSpacing. If no
                                    // model matches, both fields keep their previous values.
                                    when (findAxisByPosition(dataSet, position)) {
                                        is GraphIndexAxisModel -> {
                                            val index =
                                                IndexYAxis(position, widget.config.yAxisRight)
                                            widget.overlayHandler = index
                                            widget.secondaryAxis = index
                                            widget.handlers.add(index)
                                        }
                                        is GraphValueAxisModel -> {
                                            val value =
                                                ValueYAxis(position, widget.config.yAxisRight)
                                            widget.overlayHandler = value
                                            widget.secondaryAxis = value
                                        }
                                    }
                                }

                                // A new GridLineLayer replaces tooltipHelper on each rebuild and
                                // is then initialized and updated like the axes.
                                run {
                                    // assign grid lines
                                    widget.tooltipHelper = GridLineLayer(widget.config.gridLines)
                                }

                                // Both lists are emptied before refilling, so old renderers are
                                // dropped even when the new data set yields none.
                                widget.series.clear()
                                widget.sideSeries.clear()

                                // Each eligible render model contributes one series per data entry
                                // whose seriesId has a config. The order of renderModels sets the
                                // order of widget.series, which selectedIndex and activeIndex
                                // refer to.
                                for (model in dataSet.renderModels) {
                                    if (model.type in widget.getEligibleTypes()) {
                                        // retrieve data for current model
                                        var seriesIndex = 0

                                        // seriesIndex counts every data entry of this model,
                                        // skipped ones included, so it is the entry's position in
                                        // the model's list: with ids A, B, C and only A and C
                                        // configured, the series get 0 and 2.
                                        getDataValuesOf(model).forEach { data ->
                                            if (widget.config.seriesConfigs.containsKey(data.seriesId)) {

                                                // getValue cannot fail here, because containsKey was
                                                // just checked.
                                                val seriesConfig =
                                                    widget.config.seriesConfigs.getValue(data.seriesId)

                                                // The config registered for a seriesId must be the
                                                // class its model type needs (GraphLineConfig for
                                                // lines, GraphAreaConfig for areas, GraphBarConfig
                                                // for bars, and so on), or the cast throws
                                                // ClassCastException.
                                                when (model.type) {
                                                    GraphRenderModelType.LINE -> {
                                                        LineGraphRenderer(
                                                            widget,
                                                            data.seriesIndex,
                                                            seriesIndex,
                                                            seriesConfig as GraphLineConfig
                                                        )
                                                    }
                                                    GraphRenderModelType.AREA -> {
                                                        AreaGraphRenderer(
                                                            widget,
                                                            data.seriesIndex,
                                                            seriesIndex,
                                                            seriesConfig as GraphAreaConfig
                                                        )
                                                    }
                                                    GraphRenderModelType.AREA_STACK -> {
                                                        AreaStackGraphRenderer(
                                                            widget,
                                                            data.seriesIndex,
                                                            seriesIndex,
                                                            seriesConfig as GraphAreaConfig
                                                        )
                                                    }
                                                    GraphRenderModelType.VERTICAL_BAR -> {
                                                        VerticalBarSeries(
                                                            widget,
                                                            data.seriesIndex,
                                                            seriesIndex,
                                                            seriesConfig as GraphBarConfig
                                                        )
                                                    }
                                                    GraphRenderModelType.VERTICAL_BAR_STACKED -> {
                                                        VerticalBarStackedSeries(
                                                            widget,
                                                            data.seriesIndex,
                                                            seriesIndex,
                                                            seriesConfig as GraphBarConfig
                                                        )
                                                    }
                                                    GraphRenderModelType.HORIZONTAL_BAR -> {
                                                        HorizontalBarSeries(
                                                            widget,
                                                            data.seriesIndex,
                                                            seriesIndex,
                                                            seriesConfig as GraphBarConfig
                                                        )
                                                    }
                                                    GraphRenderModelType.HORIZONTAL_BAR_STACKED -> {
                                                        HorizontalStackedBarSeries(
                                                            widget,
                                                            data.seriesIndex,
                                                            seriesIndex,
                                                            seriesConfig as GraphBarConfig
                                                        )
                                                    }
                                                    GraphRenderModelType.PIE -> {
                                                        PieSeries(
                                                            widget,
                                                            data.seriesIndex,
                                                            seriesIndex,
                                                            seriesConfig as GraphPieConfig
                                                        )
                                                    }
                                                    GraphRenderModelType.SCATTER -> {
                                                        ScatterGraphComponent(
                                                            widget,
                                                            data.seriesIndex,
                                                            seriesIndex,
                                                            seriesConfig as GraphScatterConfig
                                                        )
                                                    }
                                                    else -> {
                                                        // Types outside the nine above produce no series,
                                                        // but seriesIndex still advances for them.
                                                        null
                                                    }
                                                }?.let {
                                                    widget.series.add(it)
                                                }
                                            }

                                            ++seriesIndex
                                        }
                                    }
                                }

                                // One ScatterIndicator per SCATTER model, each built from the
                                // first config whose type is SCATTER, with both indices 0; with no
                                // such config nothing is added. Side series take no part in the
                                // count check above or in syncEnabled.
                                for (model in dataSet.renderModels) {
                                    if (model.type == GraphRenderModelType.SCATTER) {
                                        widget.config.seriesConfigs.values
                                            .find { conf -> conf.type == GraphType.SCATTER }
                                            ?.let { config ->
                                                widget.sideSeries.add(
                                                    ScatterIndicator(
                                                        widget,
                                                        0,
                                                        0,
                                                        config as GraphScatterConfig
                                                    )
                                                )
                                            }
                                    }
                                }

                                // True when the series span two or more render types. The same
                                // pass sets activeIndex, only while it is negative, to the first
                                // series of the root type; e.g. types BAR, LINE, LINE with root
                                // LINE give activeIndex 1 and syncEnabled true.
                                widget.syncEnabled = widget.series.mapIndexed { index, s ->
                                    if (widget.activeIndex < 0 && s.getRenderModelType() == widget.getRootType()) {
                                        widget.activeIndex = index
                                    }
                                    s.getRenderModelType()
                                }.distinct().size >= 2

                                // Selects the only series when nothing is selected, unless the
                                // widget reports single-series mode.
                                if (!widget.isSingleSeries() && widget.selectedIndex < 0 && widget.series.size == 1) {
                                    widget.selectedIndex = 0
                                }
                            }

                            // Called whether or not the rebuild was skipped.
                            widget.getUpdateListener()?.onUpdate()

                            // assign sizes immediately
                            val metrics = GraphLayoutCalculator(widget)

                            // configure axes by position
                            run {
                                // A new GraphLayoutCalculator is made for every applied data set
                                // and shared by all initialize() calls, then stored as
                                // containerSize. For each axis position the handler first gets
                                // applyConfig with its axis model and the first series' data, then
                                // initialize; a missing handler is skipped by the safe call.
                                val position = GraphAxisPositionType.BOTTOM
                                val axisModel = findAxisByPosition(dataSet, position)
                                widget.primaryHandler?.applyConfig(
                                    widget,
                                    widget.config,
                                    axisModel,
                                    getFirstSeriesData(dataSet)
                                )
                                widget.primaryHandler?.initialize(widget, metrics, hasChange)
                            }
                            run {
                                val position = GraphAxisPositionType.LEFT
                                val axisModel = findAxisByPosition(dataSet, position)
                                widget.secondaryHandler?.applyConfig(
                                    widget,
                                    widget.config,
                                    axisModel,
                                    getFirstSeriesData(dataSet)
                                )
                                widget.secondaryHandler?.initialize(widget, metrics, hasChange)
                            }
                            run {
                                val position = GraphAxisPositionType.RIGHT
                                val axisModel = findAxisByPosition(dataSet, position)
                                widget.overlayHandler?.applyConfig(
                                    widget,
                                    widget.config,
                                    axisModel,
                                    getFirstSeriesData(dataSet)
                                )
                                widget.overlayHandler?.initialize(widget, metrics, hasChange)
                            }

                            // The grid layer gets only initialize; its config was passed to its
                            // constructor.
                            widget.tooltipHelper?.initialize(widget, metrics, hasChange)

                            // Side series are configured and initialized together with the main
                            // series.
                            val list = widget.series + widget.sideSeries

                            for (series in list) {
                                // Each series takes the first render model of its own type, so
                                // when two models share a type, both sets of series use the first.
                                // A series whose type has no model is neither configured nor
                                // initialized.
                                val model =
                                    dataSet.renderModels.find { it.type == series.getRenderModelType() }

                                if (model != null) {
                                    series.applyConfig(
                                        widget,
                                        widget.config,
                                        model
                                    )
                                    series.initialize(widget, metrics, hasChange)
                                }
                            }

                            // store visual metrics
                            widget.containerSize = metrics

                            // Skipped while containerWidth is 0, which holds until a pending size
                            // has been applied; otherwise the last width is passed back to the
                            // widget after the metrics are replaced.
                            if (widget.containerWidth != 0) {
                                widget.updateContainerSize(widget.containerWidth, -1)
                            }

                            // update legend items
                            val overlayDataContainer = widget.overlayState
                            // Legend items are edited in place, then stored on overlayState.
                            val legendItems = dataSet.legendItems

                            // Pie charts join each legend label with the matching x-axis label;
                            // other charts only reformat labels whose series config has a
                            // breakdownFormat.
                            if (widget.getRootType() == GraphRenderModelType.PIE) {
                                val axis = widget.primaryHandler
                                // Only an XAxis handler supplies labels; otherwise the list is
                                // empty and the legend labels stay as they are.
                                val formattedLabels = if (axis is XAxis) {
                                    axis.formattedLabels
                                } else {
                                    emptyList()
                                }
                                // Legend items and axis labels are matched by position, so a
                                // non-empty formattedLabels needs at least as many entries as
                                // legendItems.
                                var categoryIndex = 0

                                // modify breakdown pie format
                                for (legend in legendItems) {
                                    var label = legend.label
                                    val category =
                                        widget.getCategoryConfig(legend.categoryId)

                                    // The category-formatted text is used only in the join below;
                                    // with no axis labels the raw label is kept.
                                    val formattedLabel = widget.formatterStore.format(category.format, label)

                                    if (formattedLabels.isNotEmpty()) {
                                        label = widget.joinValues(
                                            formattedLabel,
                                            formattedLabels[categoryIndex],
                                            true
                                        )
                                    }

                                    legend.label = label
                                    ++categoryIndex
                                }
                            } else {
                                // modify breakdown bar format
                                for (legend in legendItems) {
                                    val label = legend.label

                                    // Items whose seriesId has no config, or whose config has an
                                    // empty breakdownFormat, keep their label.
                                    widget.config.seriesConfigs[legend.seriesId]?.let {
                                        if (it.breakdownFormat.isNotEmpty()) {
                                            val format = it.breakdownFormat
                                            legend.label =
                                                widget.formatterStore.format(format, label)
                                        }
                                    }
                                }
                            }

                            overlayDataContainer.legendItems = legendItems

                            // update legend with series information
                            widget.getGraphLayout()?.let { graphLayout ->
                                val legendItemsFinal = widget.overlayState.legendItems
                                // The list reference is read on the loop thread and captured, so
                                // the coroutine gets this pass's list even if
                                // overlayState.legendItems is reassigned before it runs.
                                ServiceRegistry.uiService.scope.launch {
                                    graphLayout.updateLegendList(
                                        widget,
                                        legendItemsFinal
                                    )
                                }
                            }
                        }
                    } // pending datasets

                    // While containerSize is null, this step is skipped and the skip is logged on
                    // each pass.
                    widget.containerSize?.let { metrics ->

                        // do we have any queued state transitions
                        if (widget.pendingSizes.isNotEmpty()) {

                            // select last size only, and discard any others
                            widget.pendingSizes.last().let {
                                // The newest width is stored before the queue is cleared; widths
                                // queued earlier are dropped.
                                widget.containerWidth = it
                                widget.pendingSizes.clear()

                                // size-dependent handling of graph measurement
                                val width = widget.containerWidth

                                // Fixed canvas: the left and right axis widths reserve space
                                // beside the plot, with DEFAULT_SPACING for a missing axis.
                                // Scrollable canvas: an existing axis reserves 0, and only a
                                // missing axis gets DEFAULT_SPACING.
                                if (widget.getCanvasType() != GraphCanvasType.SCROLLABLE) {
                                    // account for handler spacing
                                    metrics.minSpacing =
                                        widget.primaryAxis?.width ?: GraphLayoutCalculator.DEFAULT_SPACING
                                    metrics.maxSpacing =
                                        widget.secondaryAxis?.width ?: GraphLayoutCalculator.DEFAULT_SPACING
                                } else {
                                    metrics.minSpacing = if (widget.primaryAxis != null) 0f else GraphLayoutCalculator.DEFAULT_SPACING
                                    metrics.maxSpacing = if (widget.secondaryAxis != null) 0f else GraphLayoutCalculator.DEFAULT_SPACING
                                }

                                // The default style's count and the start style's count go into
                                // GraphLayoutResult; the start and end styles have their value
                                // lists cleared after the layout is stored.
                                val axisStates = metrics.getDefaultAxisStyle()
                                val stateStart = metrics.getAxisStyle(false)
                                val stateEnd = metrics.getAxisStyle(true)
                                val activeSeries = widget.getActiveSeries()

                                // Margins come from the active series' style, or are zero on every
                                // side when there is no active series.
                                metrics.margin = activeSeries?.getStyle() ?: GraphMargin.ZERO

                                // The width math below reads labelCount, labelStep, labelPadding,
                                // labelFormat, margin and config from this result.
                                val data = GraphLayoutResult(
                                    widget,
                                    axisStates.count,
                                    stateStart.count,
                                    metrics.minSpacing,
                                    metrics.maxSpacing,
                                    metrics.margin
                                )

                                // widget.maxItems serves as a lower bound on the container size;
                                // see maxWidth below.
                                val maxCategoryWidthOrDefault = widget.maxItems

                                val scrollable = widget.getCanvasType() == GraphCanvasType.SCROLLABLE

                                // Scrollable canvases grow with the data: the step is the active
                                // series' start offset and the total is step × labelCount plus the
                                // horizontal margins, e.g. 10 × 40 + 8 + 8 = 416. Fixed canvases
                                // divide the available width instead. The width of f1 becomes the
                                // step and its height the graph width.
                                val f1 = if (scrollable) {
                                    val activeSeries2 = data.config.getActiveSeries()
                                    // With no active series the step is 0, so the scrollable width
                                    // is only the horizontal margins.
                                    val v1 = activeSeries2?.getStartOffset(data.config) ?: 0f

                                    val remain =
                                        data.labelCount * v1

                                    val hpadding = data.margin.left + data.margin.right

                                    val bv = remain + hpadding

                                    GraphLayoutResult.SizeBuilder(v1, bv)
                                } else {
                                    // calculate the render step from the available width
                                    val bv = width - data.labelStep - data.labelPadding
                                    // Example: width 400, labelStep 40 and labelPadding 10 give
                                    // 350; margins of 10 and 10 leave 330, and 11 labels give a
                                    // step of 30.
                                    val contentWidth = bv - data.margin.left - data.margin.right

                                    // Horizontal graphs divide by labelFormat, others by
                                    // labelCount; a zero divisor yields a step of 0 instead of a
                                    // division by zero.
                                    val renderStep: Float = if (data.config.isHorizontal()) {
                                        if (data.labelFormat > 0) contentWidth / data.labelFormat else 0f
                                    } else {
                                        if (data.labelCount > 0) contentWidth / data.labelCount else 0f
                                    }

                                    GraphLayoutResult.SizeBuilder(renderStep, bv)
                                }

                                val stepWidth = f1.width
                                val graphWidth = f1.height

                                // The x renderer measures its labels for this step. Its width and
                                // height become the first and last label sizes, with
                                // DEFAULT_PADDING and DEFAULT_MARGIN used when there is no
                                // renderer.
                                val lineExtent = widget.renderer?.createLabelLayout(
                                    widget,
                                    scrollable,
                                    stepWidth
                                )

                                val firstLabelSize = lineExtent?.width ?: GraphLayoutResult.DEFAULT_PADDING
                                val lastLabelSize = lineExtent?.height ?: GraphLayoutResult.DEFAULT_MARGIN

                                var newContainerWidth = GraphDimens.LARGE_SIZE

                                // Set to the per-category end offset for horizontal graphs and to
                                // 0 otherwise, then passed to the stored layout.
                                val graphWidthFinal: Float

                                if (data.config.isHorizontal()) {
                                    val c =
                                        data.config
                                            .getActiveSeries()
                                            ?.getEndOffset(data.config) ?: 0f

                                    // For horizontal graphs, newContainerWidth is derived from
                                    // category heights: 5 series × 30f + 10 + 10 + first label 20
                                    // gives 190. Other graphs keep GraphDimens.LARGE_SIZE.
                                    newContainerWidth =
                                        (data.labelFormat * c + data.margin.top + data.margin.bottom + firstLabelSize).toInt()

                                    graphWidthFinal = c
                                } else {
                                    graphWidthFinal = 0f
                                }

                                // Never smaller than widget.maxItems; e.g. when LARGE_SIZE is
                                // below maxItems, maxItems is used.
                                val maxWidth =
                                    max(newContainerWidth, maxCategoryWidthOrDefault)

                                // The first label's size comes off the bottom and the vertical
                                // margins off that: maxWidth 300 with a first label of 20 gives
                                // canvasBottom 280, and margins of 10 and 10 give a content height
                                // of 260.
                                val canvasBottom = maxWidth - firstLabelSize
                                // Content width is the graph width less the left and right
                                // margins.
                                val canvasWidth = graphWidth - data.margin.left - data.margin.right

                                val vertH = canvasBottom - data.margin.top - data.margin.bottom

                                // canvas and content bounds
                                val header =
                                    GraphSize(data.labelStep, 0f, graphWidth, canvasBottom)
                                // The header starts at labelStep and spans the full graph width
                                // down to canvasBottom; the content is shifted right by the left
                                // margin and down by the top margin inside it.
                                val content =
                                    GraphSize(
                                        data.labelStep + data.margin.left,
                                        data.margin.top,
                                        canvasWidth,
                                        vertH
                                    )

                                // Number of steps the last label covers, plus one: a last label 70
                                // wide with a step of 30 gives floor(2.33) + 1 = 3. Scrollable
                                // canvases and a zero step give 0, which also avoids dividing by
                                // zero.
                                val displayHeaderCount = if (!scrollable && stepWidth != 0f) {
                                    floor(lastLabelSize / stepWidth).toInt() + 1
                                } else {
                                    0
                                }

                                // Replaces the stored layout on the shared metrics object before
                                // getCanvasSize() and getLeftAxisLabelCount() are read below.
                                metrics.layoutResult = GraphLayoutResult.StyleBuilder(
                                    displayHeaderCount,
                                    stepWidth,
                                    graphWidthFinal,
                                    header,
                                    content,
                                    maxWidth
                                )

                                // The value lists on the start and end axis styles are emptied
                                // after each resize.
                                stateStart.positiveValues.clear()
                                stateStart.negativeValues.clear()

                                stateEnd.positiveValues.clear()
                                stateEnd.negativeValues.clear()

                                Logging.instance.log("[GRAPH] initializeLayout new width: ${widget.containerWidth}")

                                // After a resize, every handler, the grid layer and every main and
                                // side series are set to ALL_INVALID_TYPE before this pass's
                                // update() calls.
                                widget.primaryHandler?.setInvalidTypes(GraphComponent.ALL_INVALID_TYPE)
                                widget.secondaryHandler?.setInvalidTypes(GraphComponent.ALL_INVALID_TYPE)
                                widget.overlayHandler?.setInvalidTypes(GraphComponent.ALL_INVALID_TYPE)

                                widget.tooltipHelper?.setInvalidTypes(GraphComponent.ALL_INVALID_TYPE)

                                for (series in widget.series + widget.sideSeries) {
                                    series.setInvalidTypes(GraphComponent.ALL_INVALID_TYPE)
                                }

                                // support for scrollable canvas
                                if (widget.getCanvasType() == GraphCanvasType.SCROLLABLE) {
                                    // Only scrollable canvases store the canvas width, truncated
                                    // to Int, in overlayState.selectedIndex.
                                    widget.overlayState.selectedIndex = metrics.getCanvasSize().width.toInt()
                                }

                                // legendIndex takes the left spacing truncated to Int, e.g. 42.8
                                // gives 42.
                                widget.overlayState.apply {
                                    // assign margins
                                    legendIndex = metrics.minSpacing.toInt()
                                    lastIndex = metrics.getLeftAxisLabelCount()
                                }

                                // push the layout state to the view
                                widget.getGraphLayout()?.also { graphLayout ->
                                    widget.overlayState.apply {
                                        Logging.instance.log("[GRAPH] updateLayout")
                                        // The coroutine receives the overlayState object itself,
                                        // not a copy, so it sees any later changes the loop thread
                                        // makes to it.
                                        ServiceRegistry.uiService.scope.launch {
                                            graphLayout.updateLayout(this@apply)
                                        }
                                    }
                                }
                            }
                        }
                    } ?: run {
                        Logging.instance.log("[GRAPH] initializeLayout skipped: metrics null")
                    }

                    // keep values local
                    val overlay = widget.overlayState

                    // Rendering runs on every pass for every live service, with or without pending
                    // data or sizes, using the handlers and series built above.
                    val xAxisHandler = widget.primaryHandler
                    val yAxisHandler = widget.secondaryHandler
                    val yAxisHandler2 = widget.overlayHandler
                    val tooltipHandler = widget.tooltipHelper

                    val seriesRendererGroup = widget.series + widget.sideSeries
                    // The series drawn on top is chosen by widget.selectedIndex, not
                    // widget.activeIndex; the index runs over the main series followed by the side
                    // series.
                    val activeIndex = widget.selectedIndex

                    // prepare states
                    val renderBuilder = GraphLegendState.RenderGroupBuilder()
                    // Stays false unless some update() reports a change, and the view is only
                    // pushed when it becomes true.
                    var canvasChanged = false

                    // Elements are added in a fixed order: x axis, left axis, right axis, grid,
                    // then series.
                    if (xAxisHandler != null) {
                        val renderState =
                            xAxisHandler.update(widget, elapsedMs)

                        (renderState.element as GraphElement?)?.also { element ->
                            renderBuilder.addItem(element)
                        }

                        // A single changed component is enough to set the flag for the whole pass.
                        canvasChanged = canvasChanged or renderState.changed
                    }

                    if (yAxisHandler != null) {
                        val renderState =
                            yAxisHandler.update(widget, elapsedMs)

                        (renderState.element as GraphElement?)?.also { renderer ->
                            renderBuilder.addItem(renderer)
                        }

                        canvasChanged = canvasChanged or renderState.changed
                    }

                    if (yAxisHandler2 != null) {
                        val renderState =
                            yAxisHandler2.update(widget, elapsedMs)

                        (renderState.element as GraphElement?)?.also { renderer ->
                            renderBuilder.addItem(renderer)
                        }

                        canvasChanged = canvasChanged or renderState.changed
                    }

                    if (tooltipHandler != null) {
                        val renderState =
                            tooltipHandler.update(widget, elapsedMs)

                        (renderState.element as GraphElement?)?.also { renderer ->
                            renderBuilder.addItem(renderer)
                        }

                        canvasChanged = canvasChanged or renderState.changed
                    }

                    // Holds the selected series' element back until all other elements are added.
                    var activeRenderer: GraphElement? = null

                    seriesRendererGroup.forEachIndexed { index, renderer ->
                        // the renderer at the selected index is added last
                        val renderState =
                            renderer.update(widget, elapsedMs)

                        (renderState.element as GraphElement?)?.also { element ->
                            if (index == activeIndex) {
                                activeRenderer = element
                            } else {
                                renderBuilder.addItem(element)
                            }
                        }

                        canvasChanged = canvasChanged or renderState.changed
                    }

                    activeRenderer?.also { renderer ->
                        renderBuilder.addItem(renderer)
                    }

                    if (canvasChanged) {
                        // GraphCanvasView: the main canvas draws leftGroups, the left axis
                        // rightGroups and the right axis hiddenGroups.
                        overlay.leftGroups = renderBuilder.groupList

                        // If a named group is missing from the builder, the previous rightGroups
                        // or hiddenGroups value stays in place.
                        renderBuilder.groupsByName["yAxisRenderGroup"]?.also {
                            overlay.rightGroups = listOf(it)
                        }
                        renderBuilder.groupsByName["yAxisRightRenderGroup"]?.also {
                            overlay.hiddenGroups = listOf(it)
                        }
                    }

                    // A pass where nothing changed posts nothing to the UI.
                    if (canvasChanged) {
                        widget.getGraphLayout()?.also { graphLayout ->
                            val layoutState = widget.overlayState
                            // As with the layout push, the coroutine receives overlayState itself.
                            ServiceRegistry.uiService.scope.launch {
                                graphLayout.updateContentView(layoutState)
                            }
                        }
                    }
                }
            }

            // crude sleep step for throttling
            if (elapsedMs < 16) {
                // Tops the pass up toward 16 ms based on the previous interval: passes 12 ms apart
                // sleep 4 ms, while an interval of 16 ms or more skips the sleep. An interrupt
                // only ends the sleep early.
                try {
                    Thread.sleep(16 - elapsedMs)
                } catch (ignore: InterruptedException) {
                }
            }

            // Saves this pass's start, not its end, so the next interval includes this pass's work
            // and its sleep.
            lastTime = currentTime
        }

        Logging.instance.log("[GRAPH] GraphUpdateLoop Ended")
    }

    /**
     * Starts a new loop thread on every resume; running is set first, so the loop condition holds
     * when the thread begins.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        running = true
        updateThread = Thread(this)
        updateThread?.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Clears running, then blocks the caller until the loop finishes its current pass,
        // including any sleep of up to 16 ms. If the join is interrupted, the exception is
        // swallowed and updateThread keeps its reference.
        try {
            running = false
            updateThread?.join()
            updateThread = null
        } catch (ignore: InterruptedException) {
        }
    }
}
