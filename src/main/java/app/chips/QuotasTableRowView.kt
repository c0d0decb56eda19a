/*
 * Builds one row of a quota table by inflating a fixed layout and binding its four required
 * children. The owning QuotasTableView fills the children and sets remainingWidth and limitWidth
 * before it calls setExpanded. setExpanded then uses those widths to decide how much horizontal
 * space the answers view leaves free for the two value columns.
 */
package app.chips

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.views.QuotasTableRowBinding
import app.ui.views.WidgetHost
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView
import com.brabelia.horizonapp.reporting.widgets.quotas.views.QuotasAnswersView
import util.ChartUtilsKt
import util.toIntDp

class QuotasTableRowView(context: Context) : ConstraintLayout(context) {
    @JvmField val binding: QuotasTableRowBinding

    lateinit var service: WidgetHost
    @JvmField var tableIndex = 0
    @JvmField var rowIndex = 0

    var highlighted = false
    /**
     * Pixel widths of the two value columns, measured and assigned by QuotasTableView.bind. They
     * stay 0 until then, so a collapsed row would reserve only M + N.
     */
    var remainingWidth = 0
    var limitWidth = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_quotas_table_row, this)

        // Every child of the inflated layout is required
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // findChildViewById returns null when the inflated layout lacks the ID, so a layout
        // without one of these children fails here with the resource name in the message.
        val answersView = ViewBindings.findChildViewById<QuotasAnswersView>(this, R.id.answersView)
            ?: throw missingView(R.id.answersView)
        val barStats = ViewBindings.findChildViewById<BarMetricView>(this, R.id.barStats)
            ?: throw missingView(R.id.barStats)
        val lblLimit = ViewBindings.findChildViewById<TextView>(this, R.id.lblLimit)
            ?: throw missingView(R.id.lblLimit)
        val lblRemaining = ViewBindings.findChildViewById<TextView>(this, R.id.lblRemaining)
            ?: throw missingView(R.id.lblRemaining)

        binding = QuotasTableRowBinding(this, answersView, barStats, lblLimit, lblRemaining)

        background = ChartUtilsKt.wrapIndex(R.drawable.bg_border_bottom).getDrawable()
        setPadding(0, 0, 0, 8.toIntDp())
    }

    fun setExpanded(expanded: Boolean) {
        val params = binding.answersView.layoutParams as ConstraintLayout.LayoutParams
        // When collapsed, the margin keeps the answers clear of both value columns. For example, M
        // = 48, remainingWidth = 60, N = 96 and limitWidth = 40 give 244, while expanded lets the
        // answers reach the edge.
        params.marginEnd = if(expanded) 0 else M + remainingWidth + N + limitWidth // 24 + remaining + 48 + limit
        binding.answersView.setExpanded(expanded)
        // Reassigning the params, rather than only mutating them, makes the view request a layout
        // with the new margin.
        binding.answersView.layoutParams = params
    }

    companion object {
        // collapsed margin end = M + remaining + N + limit
        val M = 24.toIntDp()
        val N = 48.toIntDp()
    }
}
