/*
 * Runs deferred UI and device work as a Runnable. Each constructor stores a kind code next to its
 * target, and run switches on that code, casts the target back and does the matching work. Kinds 0
 * and 3 work through the target's binding. Kind 1 selects a date filter tab, kind 2 repositions a
 * sheet mover, and kind 4 reads a WebView's user agent.
 */
package dashboard

import android.webkit.WebView
import android.widget.LinearLayout
import app.datefilter.DateFilterFragment
import app.datefilter.DateFilterItem
import app.platform.DeviceInfo
import app.reporting.comments.CommentShareDialog
import app.sheet.mover.SheetMoverLayout

// Runs the deferred work selected by [kind] on the target passed to the constructor
internal class DeferredAction private constructor(val kind: Int, val target: Any) : Runnable {
    /**
     * Each constructor fixes kind for its own target type, so the cast in run always matches: 0
     * SsoSelectFragment, 1 DateFilterFragment, 2 SheetMoverLayout, 3 CommentShareDialog, 4
     * DeviceInfo.
     */
    constructor(p: DeviceInfo) : this(4, p)

    constructor(p: SheetMoverLayout) : this(2, p)

    constructor(p: SsoSelectFragment) : this(0, p)

    constructor(p: CommentShareDialog) : this(3, p)

    constructor(p: DateFilterFragment) : this(1, p)

    override fun run() {
        when (kind) {
            0 -> {
                val p = target as SsoSelectFragment;
                // Only one field loses focus. The domain field is checked first, so the portal id
                // field is cleared only when the domain field does not have focus.
                if (p.binding!!.txtDomain.hasFocus()) {
                    p.binding!!.txtDomain.clearFocus()
                } else if (p.binding!!.txtPortalId.hasFocus()) {
                    p.binding!!.txtPortalId.clearFocus()
                }
                val scrollView = p.binding!!.scrollView
                // The cast needs the scroll view's parent to be a LinearLayout. Setting the bottom
                // margin to 0 and scrolling to (0, 0) put the view back at its top.
                val params = scrollView.layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = 0
                scrollView.layoutParams = params
                p.binding!!.scrollView.scrollTo(0, 0)
            }

            1 -> {
                val p = target as DateFilterFragment;
                val selectedGroup = p.groupForOptionId(p.optionResolver.selectedId)
                if (selectedGroup != null) {
                    val iter = DateFilterFragment.filterGroupOrder.iterator()
                    var selectedIndex = 0
                    while (iter.hasNext()) {
                        val curr = iter.next()
                        // The count goes up before the test, so dec() gives the zero-based
                        // position in filterGroupOrder. For example, a match on the third group
                        // gives 2. With no match, selectedTabIndex keeps its earlier value.
                        selectedIndex++
                        if ((p.filter as DateFilterItem).filterCdl.filterGroups.contains(curr) && selectedGroup == curr) {
                            p.selectedTabIndex = selectedIndex.dec()
                            break
                        }
                    }
                    // getTabAt returns null for an index outside the tabs, and then no tab is
                    // selected.
                    val tab = p.tabLayout.getTabAt(p.selectedTabIndex) ?: return
                    tab.select()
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
        }
    }
}
