/*
 * Routes clicks for eight target types through one listener. Each constructor stores its target
 * with a kind code, and onClick casts the target back by that code. It then runs the matching
 * action, which is mostly a forward to a listener or method the target holds.
 */
package app.listeners

import android.view.View
import android.widget.CheckBox
import com.brabelia.horizonapp.generated.widgets.InfoboxCdl
import com.brabelia.mobilesdk.ui.questions.MultiQuestion
import com.brabelia.mobilesdk.ui.questions.QuestionAnswer
import com.fenlanor.platform.ui.inputs.SearchFieldView
import dashboard.HomePlaceholderFragment
import app.ui.widgets.ChipView
import widget.markdown.MarkdownWidgetScreen
import app.reauth.ReAuthenticateDialog
import app.calendar.DayViewHolder
import net.brimeza.ServiceRegistry
import messaging.MessageEvent

class MultiClickListener private constructor(
    val kind: Int,
    val target: Any?
) : View.OnClickListener {

    internal constructor(target: HomePlaceholderFragment) : this( 1, target )
    constructor(target: DayViewHolder) : this( 8, target )
    constructor(target: (() -> Unit)?) : this( 4, target )
    constructor(target: MarkdownWidgetScreen) : this( 5, target )
    constructor(target: ReAuthenticateDialog) : this( 6, target )
    constructor(target: ChipView) : this( 7, target )
    constructor(target: SearchFieldView) : this( 9, target )
    constructor(target: MultiQuestionView) : this( 0, target )

    override fun onClick(v: View) {
        when( kind ) {
            0 -> {

                val q = target as MultiQuestionView
                val answer = v.tag as QuestionAnswer
                // The checked state is read from the clicked view after it has toggled. Only a
                // CheckBox on a MultiQuestion updates the answer and notifies.
                if(v is CheckBox && q.question is MultiQuestion) {
                    (q.question as MultiQuestion).set(answer, v.isChecked)
                    q.notifyListener()
                }
            }
            7 -> {
                val c = target as ChipView
                c.item?.let{item ->
                    if(!item.isSelected) {
                        c.listener?.onItemSelected(item)
                    }
                }
            }
            6 -> {
                target as ReAuthenticateDialog
                // The cast only checks the target's type. The logout event is posted with false
                // whatever the dialog's state.
                MessageEvent.logout.post("", false)
            }
            5 -> {
                val w = target as MarkdownWidgetScreen
                w.showInfobox(InfoboxCdl("Markdown Cheetsheet", ServiceRegistry.instance.syncService.readAsset("markdownCheatSheet.txt")), true)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val a = target as (() -> Unit)?
                a?.invoke()
            }
            1 -> {
                val d = target as HomePlaceholderFragment
                d.homeFragment?.showReports()
            }
            8 -> {
                val b = target as DayViewHolder
                b.listener?.onDateSelected(b.day.date)
            }
            else -> {
                val s = target as SearchFieldView
                s.requestFocus()
            }
        }
    }
}
