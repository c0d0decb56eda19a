/*
 * Builds the chart shown inside one data grid cell and exposes the cell's size to its container.
 * The chart type in the model's chart config picks one of three layouts: a horizontal bar with
 * optional value text, a line graph, or a 100 percent stacked bar. Any other type, or no config,
 * leaves the row empty. The init block reads the cell model once and adds child views to a
 * horizontal, vertically centred row. For line and stacked types, a long press goes through the
 * companion helper, which opens a dialog with the full chart data.
 */
package app.graphs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ui.cell.CellContainer
import app.reporting.sheet.BorderDrawableFactory
import app.reporting.sheet.BorderRadiusMode
import app.reporting.sheet.Dimens
import app.chart.DataGridChartDialog
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.sheets.DataGridChartPosition
import com.brabelia.horizonapp.generated.sheets.DataGridChartType
import com.brabelia.horizonapp.generated.sheets.SheetValue
import com.brabelia.horizonapp.generated.sheets.SheetValueKey
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView
import net.brimeza.ServiceRegistry
import app.sheet.datagrid.DataGridCellItem
import app.graph.getSeriesList
import util.DpUtils
import util.ChartUtilsKt
import util.toFloatDp
import util.toIntDp
import app.ui.widgets.GraphLineView
import app.ui.widgets.SegmentedBarView

/**
 * custom view to draw charts in a data grid cell
 */
@SuppressLint("ViewConstructor")
class DataGridChartCellView(context: Context, private val cellModel: DataGridCellItem) : LinearLayout(context),
    CellContainer {

    /**
     * Shared by the long-click listeners below and used as their result. True consumes the press;
     * false lets it pass on.
     */
    companion object {
        fun showGraphDialog(cell : DataGridChartCellView, view: View): Boolean {
            // Returns false, so the press is not consumed, when the view's context is not an
            // AppCompatActivity.
            val activity = view.context as? AppCompatActivity ?: return false

            // The dialog opens only when the model has chart data. The return inside this inline
            // lambda leaves the whole function with true.
            cell.cellModel.chartData?.also { chartData ->
                val dialog = DataGridChartDialog(cell.cellModel.displayText, chartData, cell.cellModel.formatterStore)
                dialog.showDialog(activity.supportFragmentManager)
                ServiceRegistry.instance.uiService
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

                return true
            }
            return false
        }
    }
    /**
     * The border background and row layout are set before any chart view is added, so every chart
     * type gets them.
     */
    init {
        background = BorderDrawableFactory.createBorderDrawable(BorderRadiusMode.ALL_HALF, cellModel.backgroundColor)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        when (cellModel.chartConfig?.type) {
            DataGridChartType.BAR -> run {
                val config = cellModel.chartConfig ?: return@run
                val cellData = cellModel.cellData
                // A missing value becomes an empty string, which fails to parse on the next line
                // and ends this branch with no bar drawn.
                val value = (cellData.valueMap[SheetValueKey.VALUE.getRaw()] as SheetValue?)?.value ?: ""
                val parsedValue = value.toFloatOrNull() ?: return@run

                val val_ = cellModel.getValueText(true)

                val min = config.min ?: 0f
                val max = config.max
                // The value is mapped into the min..max range. With min 0, max 200 and value 50,
                // progress is 0.25. A value below min clamps to 0, but there is no upper clamp, so
                // 300 gives 1.5. Without a max the bar shows 0.
                val progress = if (max != null) {
                    ((parsedValue - min) / (max - min)).coerceAtLeast(0f)
                } else 0f

                // Passes the parsed value and both bounds, plus the resolved primary accent
                // colour, to the store's colour rule.
                val color = cellModel.formatterStore.colorFor(config.colorFormat, parsedValue, max,  min, ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor(), false)

                var textView : TextView?= null

                // The outer text view is added before the bar, so it sits on the start side. It
                // has weight 1 against the bar's 1.3.
                if (config.valuePosition == DataGridChartPosition.OUTER) {
                    textView = TextView(context).apply {
                        setTextAppearance(R.style.DS_Typo_Body2)

                        text = val_

                        gravity = Gravity.END
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    addView(textView, LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 1f
                        gravity = Gravity.CENTER_VERTICAL

                        marginStart = Dimens.SMALL_SPACING
                    })
                }

                val thickness = 18.toFloatDp()
                val background = BarMetricView.ACCENT_COLOR

                val view = BarMetricView(context).apply {
                    setFontSize(ChartUtilsKt.wrapIndex(R.dimen.typo_body2).getDimension2())
                    setBar(thickness, progress, color)

                    // The inner position writes the text onto the bar itself. If the position is
                    // neither inner nor outer, no value text is shown.
                    if (config.valuePosition == DataGridChartPosition.INNER) {
                        setValue(val_)
                    }
                }
                // The bar's layout height equals the thickness passed to setBar, so the view is
                // exactly as tall as the drawn bar.
                val paramsBar = LayoutParams (
                    LayoutParams.MATCH_PARENT,
                    thickness.toInt()
                ).apply {
                    weight = 1.3f
                    gravity = Gravity.CENTER_VERTICAL
                    //horizontal margins
                    marginStart = if (textView != null) (Dimens.SMALL_SPACING / 2f).toInt() else Dimens.SMALL_SPACING
                    marginEnd = Dimens.SMALL_SPACING
                }
                addView(view, paramsBar)
            }
            DataGridChartType.LINE -> run {

                // The listener is set before the config and data checks, so long press stays
                // active even when nothing is drawn. The dialog still needs chart data.
                setOnLongClickListener { view ->
                    showGraphDialog(this, view)
                }

                val config = cellModel.chartConfig ?: return@run

                // Only the first series of the first render model is drawn. Null points are
                // dropped just below, so the gaps close up.
                val values = cellModel.chartData?.renderModels?.firstOrNull()?.getSeriesList()?.firstOrNull()?.values ?: return@run

                val values_ = values.filterNotNull()

                val graph = GraphLineView(context)

                val parsedColor = try {
                    // For example "#FF000080" becomes "#80FF0000". Only 9-character strings are
                    // reordered. An empty or unparsable colour falls back to the primary accent.
                    if (config.color.isNotEmpty()) {
                        // "#RRGGBBAA" becomes "#AARRGGBB"
                        val validColor : String = { var x = config.color.trim(); if (x.length == 9) x = "#" + x[7] + x[8] + x.substring(1, 7)
                            x }()


                        Color.parseColor(validColor)
                    } else ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor()
                } catch (e: Exception) {
                    ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor()
                }
                val strokeWidth= 2.toFloatDp()
                val min = config.min
                val max = config.max

                graph.apply {
                    linePaint.color = parsedColor
                    linePaint.strokeWidth = strokeWidth

                    this.values = values_
                    // the drawn range covers both the data and the configured bounds
                    val sortedValues = values_.sorted()
                    // For example, values 3, 8 and 5 with config bounds 0 and 10 give a range of 0
                    // to 10. With a config min of 4, the range starts at 3 instead. With no values
                    // and no bounds, both ends are 0.
                    val lowest = sortedValues.firstOrNull() ?: 0f
                    minValue = if (min != null) Math.min(lowest, min) else lowest
                    val highest = sortedValues.lastOrNull() ?: 0f
                    maxValue = if (max != null) Math.max(highest, max) else highest

                    // Values and range are assigned after the view is created, so the view is
                    // asked to redraw.
                    invalidate()
                }
                // The graph takes the cell height minus 16, leaving room for the margins inside
                // the cell.
                val height = (cellModel.height - 16.toFloatDp()).toInt()

                val lParams
                = LinearLayout.LayoutParams (
                    LayoutParams.MATCH_PARENT,
                    height.toInt()).apply {
                    marginStart = Dimens.SMALL_SPACING
                    marginEnd = Dimens.SMALL_SPACING
                    gravity = Gravity.CENTER_VERTICAL
                }
                addView(graph, lParams)
            }

            DataGridChartType.STACKED_100_PERCENT_BAR -> run {

                setOnLongClickListener { view ->
                    showGraphDialog(this, view)
                }

                val config = cellModel.chartConfig ?: return@run

                val values = cellModel.chartData?.renderModels?.firstOrNull()?.getSeriesList()?.firstOrNull()?.values ?: return@run

                val values_ = values.filterNotNull()

                // Each palette entry is parsed the same way as the line colour. Empty or
                // unparsable entries become black instead of being dropped, so the palette keeps
                // one colour per configured entry.
                val _palette = config.palette.map { color ->
                    try {
                        if (color.isNotEmpty()) {
                            // "#RRGGBBAA" becomes "#AARRGGBB"
                            val validColor : String = { var x = color.trim(); if (x.length == 9) x = "#" + x[7] + x[8] + x.substring(1, 7)
                                x }()


                            Color.parseColor(validColor)
                        } else  Color.BLACK
                    } catch (e: Exception) {
                        Color.BLACK
                    }
                }

                val radius = SegmentedBarView.MIN_RADIUS
                val height = 18

                val graph = SegmentedBarView(context).apply{
                    setPalette(_palette, values_)
                }

                // A fixed 18 dp height, independent of the cell height.
                val lParams = LinearLayout.LayoutParams (
                    LayoutParams.MATCH_PARENT,
                    height.toIntDp()).apply {
                    marginStart = Dimens.SMALL_SPACING
                    marginEnd = Dimens.SMALL_SPACING
                    gravity = Gravity.CENTER_VERTICAL
                }
                addView(graph, lParams)
            }
            else -> {}
        }
    }
    /**
     * The container reads size straight from the model. The width weight is the model's scale.
     */
    override fun getCellWidth() = cellModel.width
    override fun getCellHeight() = cellModel.height
    override fun getCellWidthWeight(): Float = cellModel.scale

    override fun getViewGroup(): ViewGroup = this

    /**
     * The model height is treated as dp and converted to pixels for layout params.
     */
    override fun getLayoutParamHeight() = DpUtils.dpToPx(getCellHeight())
}
