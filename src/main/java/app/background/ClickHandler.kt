package app.background

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.calendar.CalendarDatePickerView
import app.chips.QuotasTableRowView
import ui.dialog2.BaseDialogFragment
import ui.dialog2.BaseDialogWrapperFragment
import app.event.WebHostFragment
import app.daltenia.HierarchyNodeViewHolder
import app.sheet2.SheetLayout
import app.sheets.cells.LinkCellView
import app.util.closeActivity
import app.util.closeDialog
import com.brabelia.horizonapp.generated.sheets.SheetValueKey
import com.fenlanor.platform.ui.placeholder.PlaceholderView
import com.kizitonwose.calendarview.CalendarView

/**
 * A single click listener that covers several target types. Each constructor fixes kind, and
 * onClick casts target according to kind. Because the primary constructor is private, kind and
 * target always match.
 */
class ClickHandler private constructor(val kind: Int, val target: Any) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (this.kind) {
            // The clicked view must be non-null and must carry a Long tag.
            0 -> (target as GraphService).listener?.onItemClicked(v!!.tag as Long)
            1 -> {
                val holder = target as HierarchyNodeViewHolder
                holder.listener?.onNodeSelected(holder.key)
            }
            2 -> (target as SheetLayout).service?.actionListener?.onAction()
            3 -> {
                val cell = target as LinkCellView
                // No dialog is shown when the view's context is not an AppCompatActivity.
                val activity = v?.context as? AppCompatActivity
                if (activity != null) {
                    val model = cell.model
                    val link = model.getValue(SheetValueKey.LINK, "", false)
                    // Fall back to the generated link when the sheet holds none
                    val url = if (link.isNotEmpty()) link else model.buildLink()
                    val dialog: BaseDialogFragment = WebHostFragment(url)
                    dialog.show(activity.supportFragmentManager)
                }
            }
            4 -> {
                val row = target as QuotasTableRowView
                // Toggles the row and records the new state in stateHolder's map, keyed by
                // rowIndex and then columnIndex. The inner map for a row is created on first use.
                row.expanded = !row.expanded
                row.applyExpanded(row.expanded)
                val stateHolder = row.stateHolder
                if (stateHolder != null) {
                    val rowIndex = row.rowIndex
                    val columnIndex = row.columnIndex
                    val expanded = row.expanded
                    if ((stateHolder.sixth as MutableMap<Int, Any?>)[rowIndex] == null) {
                        (stateHolder.sixth as MutableMap<Int, Any?>)[rowIndex] = LinkedHashMap<Int, Boolean>()
                    }
                    val map = (stateHolder.sixth as MutableMap<Int, Any?>)[rowIndex] as MutableMap<Int, Boolean>?
                    map!![columnIndex] = expanded
                }
            }
            5 -> {
                val picker = target as CalendarDatePickerView
                val tag = (v as TextView).tag
                val value = tag as? String
                if (value != null) {
                    // The tag is split on "-". Only the first and last parts are used, so a tag
                    // with no "-" such as "7" gives year 7 and month 7. A part that is not numeric
                    // leaves the picker unchanged.
                    val parts = value.split("-")
                    val year = parts.firstOrNull()?.toIntOrNull()
                    if (year != null) {
                        val month = parts.lastOrNull()?.toIntOrNull()
                        if (month != null) {
                            picker.selectedYear = year
                            picker.selectedMonth = month
                            picker.selection.current = picker.yearMonthOf(year, month)
                            (picker.binding.second as CalendarView).notifyCalendarChanged()
                            picker.listener?.onMonthSelected()
                        }
                    }
                }
            }
            6 -> closeDialog(target as BaseDialogFragment)
            7 -> (target as BaseDialogWrapperFragment).activity?.let { closeActivity(it) }
            else -> (target as PlaceholderView).onClick(v)
        }
    }

    constructor(p: HierarchyNodeViewHolder) : this(
            kind = 1,
            target = p
    )

    /**
     * Kind 8 has no branch of its own, so it reaches the else case in onClick.
     */
    constructor(p: PlaceholderView) : this(
            kind = 8, 
            target = p
    )

    constructor(p: LinkCellView) : this(
            kind = 3, 
            target = p
    )

    constructor(p: QuotasTableRowView) : this(
            kind = 4, 
            target = p
    )

    constructor(p: CalendarDatePickerView) : this(
            kind = 5, 
            target = p
    )

    constructor(p: GraphService) : this(
            kind = 0, 
            target = p
    )

    constructor(p: BaseDialogFragment) : this(
            kind = 6, 
            target = p
    )

    constructor(p: BaseDialogWrapperFragment) : this(
            kind = 7, 
            target = p
    )

    constructor(p: SheetLayout) : this(
            kind = 2, 
            target = p
    )
}
