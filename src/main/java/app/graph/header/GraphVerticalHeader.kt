/*
 * Vertical graph legend: bindLegend rebuilds one row per legend item, each with a colour indicator
 * and label, inside a vertical container, and wires each row's clicks to the legend. isSelectable
 * measures that container to the legend's width, sizes the graph container to the larger of that
 * height and leftAxisLabelCount, and centres the rows vertically. It also reports, once, whether
 * the item count changed since the last bind. Selection changes, from clicks or from the service,
 * only update row alpha.
 */
package app.graph.header

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.children
import app.graph.legend.GraphLegend
import app.graph.view.GraphService
import app.logging.Logging
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.databinding.UiGraphHeaderVerticalItemBinding
import com.brabelia.horizonapp.generated.graphs.GraphLegendItem
import kotlin.math.max
import util.measureToWidth
import util.ChartUtilsKt
import util.toIntDp

class GraphVerticalHeader(context: Context) : GraphLegend(context) {

    // Set when the number of legend entries changed; reported and cleared by the next layout update.
    private var itemsChanged = false
    /**
     * Holds only LegendItemView rows; updateSelection skips any other child.
     */
    private val itemsContainer = LinearLayout(context)

    init {
        itemsContainer.orientation = LinearLayout.VERTICAL
        addView(itemsContainer, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    /**
     * The measured height includes one extra ITEM_SPACING. The container height becomes the larger
     * of it and leftAxisLabelCount, which is 0 without a containerSize.
     */
    override fun isSelectable(service: GraphService): Boolean {
        itemsContainer.measureToWidth(measuredWidth)
        val height = itemsContainer.measuredHeight + ITEM_SPACING
        service.maxItems = height
        val graphHeight = service.containerSize?.leftAxisLabelCount ?: 0
        service.updateContainerSize(service.containerWidth, max(graphHeight, height))
        Logging.instance.log("[GRAPH] setMinHeight: $height")
        // centers the legend vertically next to a taller graph
        val topMargin = (max(graphHeight, height) - height) / 2.0f
        (itemsContainer.layoutParams as LinearLayout.LayoutParams).topMargin = topMargin.toInt()
        parent.requestLayout()
        // Returns the flag and clears it, so each change is reported only once.
        val changed = itemsChanged
        itemsChanged = false
        return changed
    }

    override fun bindLegend(graphService: GraphService, items: List<GraphLegendItem>) {
        // Only a change in count is noted; the same number of items with new content reports no
        // change.
        itemsChanged = itemsContainer.childCount != items.size
        itemsContainer.removeAllViews()
        for (item in items) {
            // The selection comes from the legend's service. It is -1 when there is no service, so
            // every row shows at full opacity.
            val selectedIndex = service?.selectedIndex ?: -1
            val itemView = LegendItemView(context)
            itemView.item = item
            val rgba: String = item.color
            var color = Color.BLACK
            try {
                if (rgba.isNotEmpty()) {
                    var hex = rgba.trim()
                    // #RRGGBBAA is reordered to Android's #AARRGGBB
                    if (hex.length == 9) {
                        // Example: "#11223344" becomes "#44112233". Strings of any other length go
                        // to parseColor unchanged.
                        hex = "#" + hex[7] + hex[8] + hex.substring(1, 7)
                    }
                    color = Color.parseColor(hex)
                }
            } catch (e: Exception) {
                // unparsable colours fall back to black
            }
            itemView.binding.viewIndicator.backgroundTintList = ColorStateList.valueOf(color)
            itemView.binding.lblSeries.text = item.label
            itemView.updateAlpha(selectedIndex)
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
            // The item index is stored as the tag, so the legend's click handling can tell which
            // series was tapped.
            itemView.tag = item.index
            itemView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = ITEM_SPACING
            }
            itemView.minimumHeight = ITEM_MIN_HEIGHT
            itemsContainer.addView(itemView)
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // After the base click handling, the alpha of every row is refreshed from the service's
        // current selection.
        updateSelection(service?.selectedIndex ?: -1)
    }

    override fun onSelectionChanged(service: GraphService, index: Int) {
        updateSelection(index)
    }

    fun updateSelection(selectedIndex: Int) {
        for (view in itemsContainer.children) {
            if (view is LegendItemView) {
                view.updateAlpha(selectedIndex)
            }
        }
    }

    class LegendItemView(context: Context) : LinearLayout(context) {
        /**
         * bindLegend sets this before calling updateAlpha; reading it before then throws.
         */
        lateinit var item: GraphLegendItem
        val binding: UiGraphHeaderVerticalItemBinding =
            UiGraphHeaderVerticalItemBinding.inflate(LayoutInflater.from(context), this)

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            background = ChartUtilsKt.wrapIndex(R.drawable.bg_ripple).getDrawable() as RippleDrawable
        }

        // dims every entry except the selected series; no selection shows all at full opacity
        fun updateAlpha(selectedIndex: Int) {
            alpha = if (selectedIndex >= 0) {
                if (item.index != selectedIndex) 0.35f else 1.0f
            } else {
                1.0f
            }
        }
    }

    companion object {
        /**
         * The minimum row height. ITEM_SPACING is both the top margin of each row and the extra
         * height added in isSelectable.
         */
        val ITEM_MIN_HEIGHT: Int = 28.toIntDp()
        val ITEM_SPACING: Int = 4.toIntDp()
    }
}
