/*
 * Packs one of three deferred UI actions into a Runnable: the public constructors limit the stored
 * target to three types, and run picks the action from the target's runtime type.
 */
package app.datefilter

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PageBinding
import app.calendar.CalendarDialog

class TabSelectTask private constructor(private val p: Any) : Runnable {

    constructor(p: DateFilterFragment) : this(p as Any)

    constructor(p: PageBinding) : this(p as Any)

    constructor(p: CalendarDialog) : this(p as Any)

    override fun run() {
        when (p) {
            is DateFilterFragment -> p.tabLayout.getTabAt(p.selectedTabIndex)?.select()
            is PageBinding -> p.webView.let {
                (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = 0
                    // Reassigning layoutParams makes the view lay out again with the zeroed
                    // margin.
                    it.layoutParams = this
                }
            }

            is CalendarDialog -> p.showContent(p.initialType)
        }
    }
}
