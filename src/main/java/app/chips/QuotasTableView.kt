/*
 * Renders one quota table: a header with a title, an achieved count and a progress bar, then a
 * stack of column chips and one QuotasTableRowView per row. bind pulls everything from the
 * WidgetHost by table index: the table data, the saved expand state, the per-row highlight flags,
 * the row data, and the value and color formats. bind must run after construction, because service
 * is lateinit and the row container starts empty. updateExpandState swaps the arrow icon and shows
 * or hides the table body, and the header gets a NavClickListener wrapping this view.
 */
package app.chips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.listeners.NavClickListener
import app.sheets.chart.ChartColors
import app.background.ClickHandler
import app.chips.QuotasTableRowView.Companion.M
import app.chips.QuotasTableRowView.Companion.N
import app.ui.views.QuotasTableBinding
import app.ui.views.WidgetHost
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.quotas.QuotasTableColumnData
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView
import com.brabelia.horizonapp.reporting.widgets.quotas.views.QuotasTableListener
import delegates.DelegateHolder
import util.ChartUtilsKt
import util.toFloatDp
import util.toIntDp

class QuotasTableView(context: Context) : ConstraintLayout(context) {
    @JvmField val binding: QuotasTableBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_quotas_table, this)

        // Every child of the inflated layout is required
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val barAchieved = ViewBindings.findChildViewById<BarMetricView>(this, R.id.barAchieved)
            ?: throw missingView(R.id.barAchieved)
        val imgExpand = ViewBindings.findChildViewById<ImageView>(this, R.id.imgExpand)
            ?: throw missingView(R.id.imgExpand)
        val layColumns = ViewBindings.findChildViewById<LinearLayout>(this, R.id.layColumns)
            ?: throw missingView(R.id.layColumns)
        val layHeader = ViewBindings.findChildViewById<LinearLayout>(this, R.id.layHeader)
            ?: throw missingView(R.id.layHeader)
        val layRows = ViewBindings.findChildViewById<LinearLayout>(this, R.id.layRows)
            ?: throw missingView(R.id.layRows)
        val layTable = ViewBindings.findChildViewById<LinearLayout>(this, R.id.layTable)
            ?: throw missingView(R.id.layTable)
        val lblAchieved = ViewBindings.findChildViewById<TextView>(this, R.id.lblAchieved)
            ?: throw missingView(R.id.lblAchieved)
        val lblTitle = ViewBindings.findChildViewById<TextView>(this, R.id.lblTitle)
            ?: throw missingView(R.id.lblTitle)

        binding = QuotasTableBinding(this, barAchieved, imgExpand, layColumns, layHeader, layRows, layTable, lblAchieved, lblTitle)
    }

    lateinit var service: WidgetHost
    @JvmField var tableIndex = 0

    var expanded = true

    private val listenerDelegate = DelegateHolder<QuotasTableListener?>(null)
    /**
     * Reads and writes of listener go through DelegateHolder, which starts out holding null.
     */
    var listener: QuotasTableListener? by listenerDelegate

    init {
        setPadding(0, 0, 0, 16.toIntDp())
    }

    fun bind(tableIndex: Int, service: WidgetHost) {
        this.tableIndex = tableIndex
        this.service = service

        // A table with no saved state starts expanded.
        expanded = service.expandedStates[tableIndex] ?: true

        // Without table data the method stops before the header text, columns and rows are filled,
        // and updateExpandState is not applied.
        val data = service.quotaTable(tableIndex) ?: return

        val amount = data.amount
        val achieved = data.achieved

        binding.lblTitle.text = data.label
        binding.lblAchieved.text = "${ChartUtilsKt.wrapIndex(R.string.widget_quotas_achieved).getString2()}: $achieved/$amount"

        // The ratio is achieved over amount, capped at 1 so an overfilled quota shows a full bar;
        // for example, 120 of 100 gives 1.2, which is drawn as 1.
        var ratio = achieved.toFloat() / amount
        if (ratio > 1f) {
            ratio = 1f
        }
        binding.barAchieved.setBar(6.toFloatDp(), ratio, ChartColors.parsedColor)

        // An empty colorFormat keeps the bar in ChartColors.parsedColor; otherwise the formatter
        // picks a color for the capped ratio.
        if (service.colorFormat.isNotEmpty()) {
            val color = service.formatters.colorFor(service.colorFormat, ratio, 1f, 0f, 0, false)
            binding.barAchieved.setFillColor(color)
        }

        binding.layHeader.setOnClickListener(NavClickListener(this))
        setupColumns(data.columns)

        val maxIndex = data.rows.lastIndex
        (0..maxIndex).forEach { rowIndex ->
            val row = QuotasTableRowView(context).apply {
                // Inside apply, binding, highlighted and the width fields belong to the new row,
                // while service is the bind parameter and tableIndex is qualified to name the
                // table's own value.
                this.tableIndex = this@QuotasTableView.tableIndex
                this.service = service
                this.rowIndex = rowIndex

                // A missing highlight map for the table, or a missing entry for the row, defaults
                // to not highlighted.
                highlighted = service.highlights[this@QuotasTableView.tableIndex]?.get(rowIndex) ?: false

                // When rowData is null the row is still added, but it is left unfilled, with no
                // click handler, no margin and no setExpanded call.
                service.rowData(this@QuotasTableView.tableIndex, rowIndex)?.let { rowData ->
                    val ratio = rowData.achieved
                    val formatters = service.formatters
                    // rowData.achieved is handled as a fraction, so 0.42 reaches the formatter as
                    // 42, and the bar text puts that result in parentheses after the count.
                    val percentage = formatters.format(service.valueFormat, ratio * 100)
                    val barText = "${rowData.count} (${percentage})"

                    val fillColor = if (service.colorFormat.isEmpty())
                        ChartColors.parsedColor
                    else
                        formatters.colorFor(service.colorFormat, ratio, 1f, 0f, 0, false)

                    binding.barStats.setValue(barText)
                    binding.barStats.setBackgroundFill(ChartColors.altPrimaryColor)
                    binding.barStats.setBar(16.toFloatDp(), ratio, fillColor)

                    // Value columns are as wide as their label text
                    remainingWidth = TextView(context).apply {
                        setTextAppearance(R.style.DS_Typo_Body2_Bold)
                        text = ChartUtilsKt.wrapIndex(R.string.widget_quotas_remaining).getString2()
                        textSize = 10f
                        // The throwaway TextView is measured with unbounded width and an exact
                        // 14.toIntDp() height, so measuredWidth is the label's natural width at 10
                        // sp in the bold style.
                        measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(14.toIntDp(), View.MeasureSpec.EXACTLY))
                    }.measuredWidth
                    binding.lblLimit.setWidth(remainingWidth)
                    binding.lblLimit.text = rowData.remaining.toString()

                    limitWidth = TextView(context).apply {
                        setTextAppearance(R.style.DS_Typo_Body2_Bold)
                        text = ChartUtilsKt.wrapIndex(R.string.widget_quotas_limit).getString2()
                        textSize = 10f
                        measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(14.toIntDp(), View.MeasureSpec.EXACTLY))
                    }.measuredWidth
                    binding.lblRemaining.setWidth(limitWidth)
                    binding.lblRemaining.text = rowData.limit.toString()

                    val rowParams = binding.answersView.layoutParams as ConstraintLayout.LayoutParams
                    // This is the same collapsed margin that QuotasTableRowView.setExpanded
                    // computes; the setExpanded(highlighted) call below keeps it, or clears it to
                    // 0 for highlighted rows.
                    rowParams.marginEnd = M + remainingWidth + N + limitWidth
                    binding.answersView.layoutParams = rowParams
                    binding.answersView.updateAnswers(rowData.answers, highlighted)

                    // The click handler wraps the row itself, and expansion follows the highlight
                    // flag, so highlighted rows start with full-width answers.
                    setOnClickListener(ClickHandler(this))
                    setExpanded(highlighted)
                }
            }
            binding.layRows.addView(row)
        }

        // The expand state is applied once, after all rows are added; updateExpandState does not
        // write the expanded field, which was set from host state above.
        updateExpandState(expanded)
    }

    private fun setupColumns(list: List<QuotasTableColumnData>) {
        val marginVertical = 8.toIntDp()
        val marginHorizontal = 8.toIntDp()

        list.forEachIndexed { i, column ->
            val chip = ChipRow(context).also { chip ->
                var label = column.label
                // Columns after the first get a bullet prefix before their label.
                if (i != 0) {
                    label = "\u2022 $label"
                }
                chip.setText(label)
                chip.setChipText(column.chip)
            }

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // The left margin grows with the index, giving a staircase of chips; the third
                // column (i = 2) starts at twice marginHorizontal, and the first has no indent.
                setMargins(marginHorizontal * i, marginVertical, 0, 0)
            }

            binding.layColumns.addView(chip, params)
        }
    }

    fun updateExpandState(expanded: Boolean) {
        if(expanded) {
            binding.imgExpand.setImageDrawable(ChartUtilsKt.wrapIndex(R.drawable.ic_expand_less_black_24dp).getDrawable())
            binding.layTable.visibility = VISIBLE
        } else {
            binding.imgExpand.setImageDrawable(ChartUtilsKt.wrapIndex(R.drawable.ic_expand_more_black_24dp).getDrawable())
            // GONE takes the table body out of layout entirely, so the view shrinks to its header
            // and bottom padding.
            binding.layTable.visibility = GONE
        }
    }
}
