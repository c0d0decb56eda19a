/*
 * Routes clicks for several unrelated views and services through one View.OnClickListener. Each
 * secondary constructor stores its argument as target and fixes a kind code. onClick switches on
 * that code, casts target back to the matching type and runs that type's action. Kind 8, used only
 * by the PlaceholderView constructor, falls through to the else branch, which hands the click to
 * the placeholder itself. Because the primary constructor is private, the pairing of kind and
 * target type comes only from these constructors.
 */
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
import app.graph.view.GraphService
import app.util.hideKeyboard
import util.hideKeyboard
import com.brabelia.horizonapp.generated.sheets.SheetValueKey
import com.fenlanor.platform.ui.placeholder.PlaceholderView
import com.kizitonwose.calendarview.CalendarView

/**
 * kind picks the branch in onClick and must match the runtime type of target; any code other than
 * 0 to 7 is treated as a PlaceholderView.
 */
class ClickHandler private constructor(val kind: Int, val target: Any) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (this.kind) {
            // Kind 0 expects the clicked view's tag to be a Long; a null view or a tag of another
            // type makes v!! or the cast throw.
            0 -> (target as GraphService).updateListener?.onItemClicked(v!!.tag as Long)
            1 -> {
                // The listener is read through the holder's first delegated property; when it is
                // null the chevron click does nothing.
                val holder = target as HierarchyNodeViewHolder
                (holder.listenerRef.getValue(HierarchyNodeViewHolder.delegatedProperties[0]) as HierarchyNodeViewHolder.Listener?)?.onChevronClick(holder.node)
            }
            // The service and its listener may both be null, in which case the click is ignored.
            2 -> (target as SheetLayout).service?.listener?.onSheetClosed()
            3 -> {
                val cell = target as LinkCellView
                // The fragment manager comes from the activity, so a click whose view context is
                // not an AppCompatActivity is ignored.
                val activity = v?.context as? AppCompatActivity
                if (activity != null) {
                    val model = cell.model
                    // The link is looked up under SheetValueKey.LINK with an empty default, so an
                    // empty result is what triggers the fallback below.
                    val link = model.formatValue(SheetValueKey.LINK, "", false)
                    // Fall back to the cell's raw value when the sheet holds no link
                    val url = if (link.isNotEmpty()) link else model.getValueText(false)
                    // The chosen URL is shown in a WebHostFragment dialog on the activity's
                    // fragment manager.
                    val dialog: BaseDialogFragment = WebHostFragment(url)
                    dialog.showDialog(activity.supportFragmentManager)
                }
            }
            4 -> {
                val row = target as QuotasTableRowView
                // Toggles the row and records the new state in the service's highlights, keyed by
                // tableIndex and then rowIndex. The inner map for a table is created on first use.
                row.highlighted = !row.highlighted
                // The expanded state follows the new highlighted value, so a second tap collapses
                // the row again.
                row.setExpanded(row.highlighted)
                val stateHolder = row.service
                if (stateHolder != null) {
                    val rowIndex = row.tableIndex
                    // columnIndex holds the row's rowIndex, while rowIndex above holds tableIndex;
                    // these two are the outer and inner map keys.
                    val columnIndex = row.rowIndex
                    val expanded = row.highlighted
                    // Example: tapping row 2 of table 0 creates highlights[0] on first use and
                    // stores true at key 2; a second tap stores false there.
                    if ((stateHolder.highlights as MutableMap<Int, Any?>)[rowIndex] == null) {
                        (stateHolder.highlights as MutableMap<Int, Any?>)[rowIndex] = LinkedHashMap<Int, Boolean>()
                    }
                    val map = (stateHolder.highlights as MutableMap<Int, Any?>)[rowIndex] as MutableMap<Int, Boolean>?
                    map!![columnIndex] = expanded
                }
            }
            5 -> {
                val picker = target as CalendarDatePickerView
                // Kind 5 requires the clicked view to be a TextView, otherwise the cast throws. A
                // tag of "12-2024" selects week 12 of 2024.
                val tag = (v as TextView).tag
                val value = tag as? String
                if (value != null) {
                    // The tag is "week-year". Only the first and last parts are used, so a tag
                    // with no "-" such as "7" gives week 7 of year 7. A part that is not numeric
                    // leaves the picker unchanged.
                    val parts = value.split("-")
                    val week = parts.firstOrNull()?.toIntOrNull()
                    if (week != null) {
                        val year = parts.lastOrNull()?.toIntOrNull()
                        if (year != null) {
                            picker.selectWeek(week, year)
                        }
                    }
                }
            }
            // A tap on a dialog's own container only hides the keyboard.
            6 -> hideKeyboard(target as BaseDialogFragment)
            // The keyboard is hidden through the wrapper's activity, so a wrapper with no activity
            // does nothing.
            7 -> (target as BaseDialogWrapperFragment).activity?.let { hideKeyboard(it) }
            else -> (target as PlaceholderView).onClick(v)
        }
    }

    /**
     * Each secondary constructor fixes the kind code for its argument type, and these codes must
     * stay aligned with the branches in onClick.
     */
    constructor(p: HierarchyNodeViewHolder) : this(
            kind = 1,
            target = p
    )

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
