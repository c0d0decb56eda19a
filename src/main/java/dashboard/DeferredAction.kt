package dashboard

import android.webkit.WebView
import android.widget.LinearLayout
import app.datefilter.DateFilterFragment
import app.datefilter.DateFilterItem
import app.platform.DeviceInfo
import app.reporting.comments.CommentShareDialog
import app.sheet.mover.SheetMoverLayout
import dispatch.Dispatcher
import dispatch.DispatchTask

// Runs the deferred work selected by [kind] on the target passed to the constructor
internal class DeferredAction private constructor(val kind: Int, val target: Any) : Runnable {
    /**
     * Each constructor fixes kind for its own target type, so the cast in run always matches: 0
     * SsoSelectFragment, 1 DateFilterFragment, 2 SheetMoverLayout, 3 CommentShareDialog, 4
     * DeviceInfo, 5 Dispatcher.
     */
    constructor(p: Dispatcher) : this(5, p)

    constructor(p: DeviceInfo) : this(4, p)

    constructor(p: SheetMoverLayout) : this(2, p)

    constructor(p: SsoSelectFragment) : this(0, p)

    constructor(p: CommentShareDialog) : this(3, p)

    constructor(p: DateFilterFragment) : this(1, p)

    override fun run() {
        when (kind) {
            0 -> {
                val p = target as SsoSelectFragment;
                // This undoes the keyboard layout. Focus is cleared from whichever input holds it,
                // the bottom margin returns to 0 and the view scrolls back to the top.
                if (p.binding!!.inputOne.hasFocus()) {
                    p.binding!!.inputOne.clearFocus()
                } else if (p.binding!!.inputTwo.hasFocus()) {
                    p.binding!!.inputTwo.clearFocus()
                }
                val scrollView = p.binding!!.scrollView
                val params = scrollView.layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = 0
                scrollView.layoutParams = params
                p.binding!!.scrollView.scrollTo(0, 0)
            }

            1 -> {
                val p = target as DateFilterFragment;
                val selectedGroup = p.groupForOptionId(p.optionResolver.currentValue())
                if (selectedGroup != null) {
                    val iter = DateFilterFragment.filterGroupOrder.iterator()
                    var selectedIndex = 0
                    while (iter.hasNext()) {
                        val curr = iter.next()
                        // The counter is incremented before the test, so dec() gives the
                        // zero-based position in filterGroupOrder. A match on the third group
                        // gives 3, and the tab index becomes 2. With no match, selectedTabIndex
                        // keeps its old value.
                        selectedIndex++
                        if ((p.filterItem as DateFilterItem).cdl.filterGroups.contains(curr) && selectedGroup == curr) {
                            p.selectedTabIndex = selectedIndex.dec()
                            break
                        }
                    }
                    // A tab index with no tab ends the action silently.
                    val tab = p.layPageTab.getTabAt(p.selectedTabIndex) ?: return
                    tab.a()
                }
            }

            2 -> {
                val p = target as SheetMoverLayout;
                p.updatePosition()
            }

            3 -> {
                val p = target as CommentShareDialog;
                p.layoutComment(p.getBaseDialogContainer().measuredWidth, p.binding!!, false)
            }

            4 -> {
                val p = target as DeviceInfo;
                WebView(p.application).getSettings().getUserAgentString()
            }

            5 -> {
                val p = target as Dispatcher;
                // A new DispatchTask is queued on every run.
                val task = DispatchTask(p)
                p.taskQueue.enqueue(task)
            }
        }
    }
}
