/*
 * Sends clicks from six unrelated target types through one listener. Each public constructor pairs
 * its target with a fixed kind code. onClick switches on that code, casts the target back to its
 * type and runs that type's action.
 */
package app.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.brabelia.horizonapp.R
import com.brabelia.mobilesdk.ui.questions.QuestionAnswer
import com.brabelia.mobilesdk.ui.questions.SingleQuestion
import com.fenlanor.platform.ui.inputs.TextFieldView
import util.ViewUtil
import util.ChartUtilsKt
import app.calendar.CalendarDialog
import app.calendar.CalendarPeriod
import app.headline.ButtonTile
import app.navigation.NavigateToSetup
import messaging.MessageEvent
import app.debug.trigger.FailTriggerViewHolder
import app.reporting.sheet2.SheetDefaultRow

/**
 * The constructor is private so that kind and target always arrive as a pair, and each kind's cast
 * in onClick succeeds only for the type its public constructor accepted.
 */
class InputClickListener private constructor(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    constructor( target: SheetDefaultRow ) : this( 1, target )
    constructor( target: CalendarDialog ) : this( 3, target )
    constructor( target: ButtonTile ) : this( 2, target )
    constructor( target: FailTriggerViewHolder ) : this( 4, target )
    constructor( target: TextFieldView ) : this( 5, target )
    constructor( target: SingleQuestionView ) : this( 0, target )

    override fun onClick(v: View) {

        when( kind ) {
            5 -> {
                val f = target as TextFieldView

                // The selection is captured before the transformation method is swapped and
                // reapplied afterwards, so the cursor stays where the user left it.
                val p1 = f.textField.selectionStart
                val p2 = f.textField.selectionEnd

                // enabledState true means the text is currently shown plainly. A click then masks
                // it and shows the visibility-off icon, and the flip at the end leaves
                // enabledState false for the next click.
                if( f.enabledState ) {

                    f.visibilityToggle.setImageDrawable( ChartUtilsKt.wrapIndex(R.drawable.ic_baseline_visibility_off_24).getDrawable() )

                    f.textField.transformationMethod = PasswordTransformationMethod.getInstance()

                } else {

                    f.visibilityToggle.setImageDrawable( ChartUtilsKt.wrapIndex(R.drawable.ic_baseline_visibility_24).getDrawable() )

                    f.textField.transformationMethod = null
                }

                f.textField.setSelection( p1, p2 )
                f.enabledState = !f.enabledState
            }
            4 -> {
                val trig = target as FailTriggerViewHolder
                trig.listener?.onTriggerClick( trig.trigger )
            }
            2 -> {
                val tile = target as ButtonTile
                // A tile with empty text posts no navigation event.
                if(tile.text.isNotEmpty()) {
                    ViewUtil.getNavigateToPage(MessageEvent.Companion).post("", NavigateToSetup(tile.text, null))
                }
            }
            3 -> {
                val d = target as CalendarDialog
                d.typeStack.push( CalendarPeriod.MONTH )
                d.showContent( CalendarPeriod.MONTH )
            }
            1 -> {
                val r = target as SheetDefaultRow
                r.listener?.onRowClick()
            }
            0 -> {
                val s = target as SingleQuestionView
                // The clicked view's tag must hold a QuestionAnswer, or the cast throws. The
                // answer is applied and the listener notified only when the question is a
                // SingleQuestion.
                val answer = v.tag as QuestionAnswer
                if(s.question is SingleQuestion) {
                    (s.question as SingleQuestion).select(answer)
                    s.notifyListener()
                }
            }
        }
    }
}
