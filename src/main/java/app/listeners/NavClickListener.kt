/*
 * Sends clicks for nine target types into one listener, each stored with a kind code that onClick
 * uses to cast it back. Some kinds change the target's own state: calendar period, quota table
 * expansion, the question's star rating or header expansion. The others forward the click to a
 * listener or navigate to the SSO selection fragment.
 */
package app.listeners

import android.view.View
import com.brabelia.mobilesdk.ui.questions.QuestionAnswer
import com.brabelia.mobilesdk.ui.questions.SingleQuestion
import com.fenlanor.platform.ui.button.ImageButton
import com.fenlanor.platform.ui.placeholder.PlaceholderView
import com.brabelia.horizonapp.reporting.ui.shared.WidgetHeaderLayout
import app.background.InboxDrawerPage.InboxViewHolder
import app.calendar.CalendarDialog
import app.calendar.CalendarPeriod
import dashboard.SsoSelectFragment
import dashboard.ServerSelectFragment
import app.graphs.DataGridRowHeaderDrillDownCellView as DataGridDrillDownCellView
import app.chips.QuotasTableView
import app.ui2.FragmentTreeCleaner

class NavClickListener private constructor(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    constructor(target: SingleQuestionView) : this( 0, target )
    constructor(target: QuotasTableView) : this( 5, target )
    constructor(target: InboxViewHolder) : this( 2, target )
    constructor(target: CalendarDialog) : this( 7, target )
    constructor(target: PlaceholderView) : this( 8, target )
    constructor(target: WidgetHeaderLayout) : this( 3, target )
    constructor(target: DataGridDrillDownCellView) : this( 4, target )
    constructor(target: ImageButton) : this( 6, target )
    constructor(target: ServerSelectFragment) : this( 1, target )

    override fun onClick(v: View) {

        when( kind ) {

            7 -> {
                val d = target as CalendarDialog
                // These are the same steps as the month path in InputClickListener, but with YEAR.
                d.typeStack.push( CalendarPeriod.YEAR )
                d.showContent( CalendarPeriod.YEAR )
            }

            2 -> {
                val holder = target as InboxViewHolder
                // The clicked view's tag must be a String; it is passed on as the selected drawer
                // item.
                holder.listener?.onDrawerItemSelected( v.tag as String )
            }

            5 -> {
                val q = target as QuotasTableView
                // The code flips the expanded flag and redraws for it. When a service is set, it
                // stores the flag under tableIndex in expandedStates, and only then notifies the
                // listener, so the listener sees the stored state.
                q.expanded = !q.expanded
                q.updateExpandState( q.expanded )
                q.service?.let { s ->
                    s.expandedStates[q.tableIndex] = q.expanded
                }
                q.listener?.onToggled()
            }
            0 -> {
                val s = target as SingleQuestionView
                val answer = v.tag as QuestionAnswer
                // The container is emptied before the type check, so it stays empty when the
                // question isn't a SingleQuestion. Otherwise the star rating is rebuilt from the
                // answers after the selection.
                s.container.removeAllViews()
                if(s.question is SingleQuestion) {
                    (s.question as SingleQuestion).select(answer)
                    s.notifyListener()
                    s.addStarRating(s.container,(s.question as SingleQuestion).answers)
                }
            }
            8 -> {
                (target as PlaceholderView).onClick(v)
            }
            3 -> {
                val w = target as WidgetHeaderLayout
                w.toggleExpanded()
            }
            4 -> {
                val d = target as DataGridDrillDownCellView
                d.listener?.onAction(d)
            }
            6 -> {
                val b = target as ImageButton
                b.listener?.onAction(b)
            }
            1 -> {
                target as ServerSelectFragment
                // The new SsoSelectFragment replaces the current one only when
                // FragmentTreeCleaner.switcher is non-null; otherwise the click does nothing.
                val fragment = SsoSelectFragment()
                FragmentTreeCleaner.switcher?.replaceFragment(
                    fragment, true, true
                )
            }
        }
    }
}
