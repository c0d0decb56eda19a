/*
 * Lays out a scatter chart widget and places its points. bindChart reads the first render model
 * from the widget state and, depending on whether that model has quadrant data, either shows the
 * two quadrant bars with their dividers or hides them and leaves room for axis labels; either way
 * it sets the top bar margins. bindLegend fills the footer for one legend position from the same
 * model. mapXToPixel, mapYToPixel and getBubbleRadius turn a point's values, read through
 * getQuadrantValue, into pixel coordinates and a radius. The only state kept across calls is the
 * swapped flag on the right quadrant bar, which stops its columns from being reordered more than
 * once.
 */
package app.graph.scatter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

import app.chart.axis.AxisStyles
import app.scatterchart.widget.ScatterChartWidgetState
import app.ui.views.ScatterChartWidgetBinding
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.graphs.GraphScatterConfig
import com.brabelia.horizonapp.generated.graphs.GraphScatterRenderModel
import com.brabelia.horizonapp.generated.graphs.GraphXAxisConfig
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartWidgetCdl
import com.brabelia.horizonapp.reporting.widgets.scatter.views.ScatterFooter
import graph.layout.GraphLayoutCalculator
import graph.layout.GraphMargin
import util.ChartUtilsKt
import util.LerpUtils.lerp
import util.dpPx as toIntDp
import kotlin.math.sqrt

/**
 * Holds no state of its own; all members live on the companion and work only on the views and
 * models they are passed.
 */
class ScatterChartHelper {

    companion object {

        /** The companion, under the name the Java widget views read it by. */
        @JvmField
        val instance: Companion = this

        /**
         * Does nothing at all when the state has no data or its first render model is not a
         * scatter model, so views keep whatever the previous bind left.
         */
        fun bindChart(
            binding: ScatterChartWidgetBinding,
            widgetModel: ScatterChartWidgetCdl,
            widgetState: ScatterChartWidgetState,
            onSortClick: (() -> Unit)? = null,
            loading: Boolean = false
        ) {
            val renderModel = (widgetState.data?.dataSet?.data
                ?.renderModels?.firstOrNull() as? GraphScatterRenderModel) ?: return

            // Grows only in the non-quadrant branch, where it adds to the label space.
            var axisSize = 0f
            // Changed in place by both branches and assigned back after them, so the new margins
            // reach the view.
            val barTopParams = binding.barTop.layoutParams as LinearLayout.LayoutParams

            if (renderModel.hasQuadrantData()) {
                binding.scatterQuadrantBarLeft.visibility = View.VISIBLE
                binding.scatterQuadrantBarRight.visibility = View.VISIBLE
                binding.quadrantDividerTop.visibility = View.VISIBLE
                binding.quadrantDividerBottom.visibility = View.VISIBLE
                binding.scatterQuadrantBarLeft.setRenderModel(renderModel)

                // The flag is set before the reorder, so later binds skip it; without it each bind
                // would reverse the columns again and undo the mirror. While loading, the reorder
                // waits for the first bind that is not loading.
                if (!loading && !binding.scatterQuadrantBarRight.swapped) {
                    /**
                     * Mirror the lower quadrant bar: reverse the order of both columns
                     * and move the top margin onto the spacers
                     * */
                    val quadrantBar = binding.scatterQuadrantBarRight
                    quadrantBar.swapped = true

                    // The children are copied before removeAllViews so they can be added back;
                    // adding the reversed list turns A, B, C into C, B, A.
                    val leftViews = quadrantBar.binding.llLeft.children.toList()
                    quadrantBar.binding.llLeft.removeAllViews()
                    for (view in leftViews.reversed()) {
                        quadrantBar.binding.llLeft.addView(view)
                    }
                    quadrantBar.binding.leftCheckboxSpacer.layoutParams =
                        (quadrantBar.binding.leftCheckboxSpacer.layoutParams as LinearLayout.LayoutParams).apply {
                            setMargins(0, 3.toIntDp, 0, 0)
                        }

                    val rightViews = quadrantBar.binding.llRight.children.toList()
                    quadrantBar.binding.llRight.removeAllViews()
                    for (view in rightViews.reversed()) {
                        quadrantBar.binding.llRight.addView(view)
                    }
                    quadrantBar.binding.rightCheckboxSpacer.layoutParams =
                        (quadrantBar.binding.rightCheckboxSpacer.layoutParams as LinearLayout.LayoutParams).apply {
                            setMargins(0, 3.toIntDp, 0, 0)
                        }
                }

                // Runs on every bind, after any reorder.
                binding.scatterQuadrantBarRight.setRenderModel(renderModel)
                (binding.footer as ScatterFooter).btnTarget.setOnClickListener { onSortClick?.invoke() }

                // Both margins come from the vertical label width on the left and DEFAULT_SPACING
                // on the right, each plus the padding. For example, with a 40 px label width, a
                // left padding of 0, DEFAULT_SPACING 8 and a right padding of 16, the left margin
                // is 40 and the right margin is 24.
                val padding = createPadding()
                val leftMargin =
                    ChartUtilsKt.wrapIndex(R.dimen.scatter_verticalLabelWidth).getDimensionPixelSize() + padding.left.toInt()
                val rightMargin = GraphLayoutCalculator.DEFAULT_SPACING.toInt() + padding.right.toInt()

                // The top bar sits 10 dp above the left quadrant bar, which has a 4 dp bottom
                // margin; the right bar then adds 4 dp above and 8 dp below.
                barTopParams.setMargins(leftMargin, 0, rightMargin, 10.toIntDp)
                binding.scatterQuadrantBarLeft.layoutParams =
                    (binding.scatterQuadrantBarLeft.layoutParams as LinearLayout.LayoutParams).apply {
                        setMargins(leftMargin, 0, rightMargin, 4.toIntDp)
                    }
                binding.scatterQuadrantBarRight.layoutParams =
                    (binding.scatterQuadrantBarRight.layoutParams as LinearLayout.LayoutParams).apply {
                        setMargins(leftMargin, 4.toIntDp, rightMargin, 8.toIntDp)
                    }
            } else {
                binding.scatterQuadrantBarLeft.visibility = View.GONE
                binding.scatterQuadrantBarRight.visibility = View.GONE
                binding.quadrantDividerTop.visibility = View.GONE
                binding.quadrantDividerBottom.visibility = View.GONE
                (binding.footer as ScatterFooter).binding.btnTarget.visibility = View.GONE

                // Label space is labelOffset plus labelSpacing plus maxLabelWidth, plus the line
                // width and tick length when the axis draws them, truncated to Int.
                val xAxis: GraphXAxisConfig = widgetModel.config.graphConfig.xAxis
                if (xAxis.axisLine) {
                    axisSize += AxisStyles.axisLineWidth
                }
                if (xAxis.tickLine) {
                    axisSize += AxisStyles.tickLength
                }
                val labelSpace = (AxisStyles.labelOffset + AxisStyles.labelSpacing +
                        AxisStyles.maxLabelWidth + axisSize).toInt()
                // The left margin is wider than in the quadrant branch by that label space, and
                // the right margin here gets no padding.
                val leftMargin = ChartUtilsKt.wrapIndex(R.dimen.scatter_verticalLabelWidth).getDimensionPixelSize() + labelSpace

                barTopParams.setMargins(
                    leftMargin,
                    0,
                    GraphLayoutCalculator.DEFAULT_SPACING.toInt(),
                    10.toIntDp
                )
            }
            binding.barTop.layoutParams = barTopParams
        }

        /**
         * Fills the footer for the legend entry at position, or only shows its loading state and
         * returns, leaving the old texts in place.
         */
        fun bindLegend(
            binding: ScatterChartWidgetBinding,
            widgetModel: ScatterChartWidgetCdl,
            widgetState: ScatterChartWidgetState,
            position: Int,
            isLoading: Boolean
        ) {
            if (isLoading) {
                (binding.footer as ScatterFooter).setLoading(true)
                return
            }

            // Returns early, leaving the footer unchanged, when there is no data set or no scatter
            // render model.
            val legendItem = widgetState.data?.dataSet?.data
                ?.legendItems?.get(position) ?: return

            val model = widgetState.data?.dataSet?.data
                ?.renderModels?.firstOrNull() as? GraphScatterRenderModel ?: return

            val xLabel = widgetModel.config.graphConfig.xAxis.label
            val yLabel = widgetModel.config.graphConfig.yAxis.label

            // X, Y and size are all formatted with the same "__system_number" formatter key.
            val xValue =
                widgetState.graphService.formatterStore.format(
                    "__system_number",
                    model.getQuadrantValue(position, Dimension.X)
                )

            val yValue =
                widgetState.graphService.formatterStore.format(
                    "__system_number",
                    model.getQuadrantValue(position, Dimension.Y)
                )

            val zValue =
                widgetState.graphService.formatterStore.format(
                    "__system_number",
                    model.getQuadrantValue(position, Dimension.SIZE)
                )

            // Points inside a quadrant take the quadrant's color instead of the legend color
            var color = Color.parseColor(legendItem.color)
            // Where several quadrants list this position, find takes the first one.
            if (model.hasQuadrantData()) {
                val quadrantSeriesData =
                    model.quadrantData.find { quadData ->
                        quadData.graphSeriesDataIndices.contains(position)
                    }
                if (quadrantSeriesData != null) {
                    color = Color.parseColor(quadrantSeriesData.color)
                }
            }

            val footer = binding.footer as ScatterFooter
            footer.binding.apply {
                colorIndicator.setBackgroundColor(color)
                // Shows "label | size" and "xLabel: x | yLabel: y".
                tvLegend.text = "${legendItem.label} | $zValue"
                tvAxisValues.text = "$xLabel: $xValue | $yLabel: $yValue"
            }
            footer.setLoading(false)
        }

        /**
         * Builds a new margin on each call; bindChart reads only its left and right values.
         */
        fun createPadding() =
            GraphMargin(0, 0, 16, 0)

        /**
         * Returns null when the point has no X value. With quadrants it maps the value linearly
         * between chartRect.width and totalWidth using the axis min and max; for example, min 0,
         * max 100, value 25, width 40 and totalWidth 440 give 140. Without quadrants it uses the
         * first and last axis values and insets each end by half a labelStep, returning null for a
         * zero range.
         */
        fun mapXToPixel(
            layout: GraphLayoutCalculator,
            model: GraphScatterRenderModel,
            position: Int
        ): Float? {
            if (model.hasQuadrantData()) {
                val value = model.getQuadrantValue(position, Dimension.X) ?: return null
                val min = model.xAxis.minValue ?: return null
                val max = model.xAxis.maxValue ?: return null
                val chartRect = layout.rightAxisRenderGroup

                val paddingLeft = chartRect.width
                val ratio = (value - min) / (max - min)
                return paddingLeft + (chartRect.totalWidth - paddingLeft) * ratio
            } else {
                val value = model.getQuadrantValue(position, Dimension.X) ?: return null
                val chartRect = layout.rightAxisRenderGroup

                val min = model.xAxis.values.firstOrNull() ?: 0f
                val max = model.xAxis.values.lastOrNull() ?: 0f
                val range = max - min
                if (range == 0f) return null

                // For example, axis values 0 to 10, value 5, width 40, totalWidth 440 and
                // labelStep 20 give start 50 and end 430, so the result is 240.
                val start = chartRect.width + layout.labelStep / 2
                val end = chartRect.totalWidth - layout.labelStep / 2
                val ratio = (value - min) / range
                return start + ratio * (end - start)
            }
        }

        /**
         * Works like mapXToPixel, but uses 1 - ratio so that larger values land nearer
         * chartRect.height. For example, min 0, max 100, value 25, height 10 and totalHeight 210
         * give 10 + 200 × 0.75 = 160.
         */
        fun mapYToPixel(
            layout: GraphLayoutCalculator,
            model: GraphScatterRenderModel,
            position: Int
        ): Float? {
            if (model.hasQuadrantData()) {
                val value = model.getQuadrantValue(position, Dimension.Y) ?: return null
                val min = model.yAxis.minValue ?: return null
                val max = model.yAxis.maxValue ?: return null
                val chartRect = layout.rightAxisRenderGroup

                val bottom = chartRect.height
                val ratio = (value - min) / (max - min)
                return bottom + (chartRect.totalHeight - bottom) * (1 - ratio)
            } else {
                val value = model.getQuadrantValue(position, Dimension.Y) ?: return null
                val chartRect = layout.rightAxisRenderGroup
                val min = model.yAxis.values.firstOrNull() ?: 0f
                val max = model.yAxis.values.lastOrNull() ?: 0f
                val range = max - min
                if (range == 0f) return null

                // Unlike the X mapping, this has no half-step inset at either end.
                val start = chartRect.height
                val end = chartRect.totalHeight
                val ratio = (value - min) / range
                return start + (end - start) * (1 - ratio)
            }
        }

        /**
         * Radius limits come from the first item config, or are both 0 when there is none. A
         * missing size value counts as 0. The value's ratio within the smallest and largest third
         * value across all data entries goes through lerp, and the result is the square root of
         * that output divided by 2.6.
         */
        fun getBubbleRadius(
            graphConfig: GraphScatterConfig,
            renderModel: GraphScatterRenderModel,
            index: Int
        ): Float {
            val itemConfig = graphConfig.itemConfigs.firstOrNull()

            val (minRadius, maxRadius) = if (itemConfig != null) {
                itemConfig.minSize.toFloat() to itemConfig.maxSize.toFloat()
            } else {
                0f to 0f
            }

            val value: Number = renderModel.getQuadrantValue(index, Dimension.SIZE) ?: 0

            // Starting max at 0 means it stays 0 when every size is negative. For example, sizes
            // 10 to 30 and a value of 20 give a ratio of 0.5.
            var min = Float.MAX_VALUE
            var max = 0f
            renderModel.data.dataList.forEach { dataSet ->
                val size = dataSet.values[2]
                if (size != null) {
                    if (size > max) max = size
                    if (size < min) min = size
                }
            }
            val ratio = (value.toFloat() - min) / (max - min)
            val radius = lerp(maxRadius, minRadius, ratio, minRadius)

            return sqrt(radius / 2.6).toFloat()
        }
    }

}

/** The scatter quadrant helpers of ChartUtilsKt, as extensions on the render model. */
private fun GraphScatterRenderModel.hasQuadrantData(): Boolean = ChartUtilsKt.hasQuadrantData(this)

/**
 * Nullable: the mapping methods give no position when this is null, while getBubbleRadius uses 0.
 */
private fun GraphScatterRenderModel.getQuadrantValue(position: Int, dimension: Dimension): Float? =
    ChartUtilsKt.getQuadrantValue(this, position, dimension)
