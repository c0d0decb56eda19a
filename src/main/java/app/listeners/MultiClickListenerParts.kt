// Left out of the build: the parts of MultiClickListener (kinds 2 and 3) that R8 merged in from the
// dashboard search row and a home drawer page. Nothing builds MultiClickListener with either: the
// dashboard search row's holder (DashboardSearchDrawerPage.DashboardViewHolder) handles its own
// clicks, and no HomeDrawerPage is in the tree. Moved out verbatim.
import app.background.DashboardAdapter.DashboardViewHolder
import app.background.HomeDrawerPage
    /**
     * Kind 2 wraps a DashboardViewHolder and kind 3 a HomeDrawerPage; the click branches below
     * cast the target back according to this kind.
     */
    constructor(target: DashboardViewHolder) : this( 2, target )
    constructor(target: HomeDrawerPage) : this( 3, target )
            3 -> {
                // Nothing is reported when the page has no listener.
                val d = target as HomeDrawerPage
                // The clicked view's tag must be a String entry id.
                d.listener?.onEntrySelected(v.tag as String)
            }
            2 -> {
                // As in kind 3, a null listener turns the click into a no-op.
                val d = target as DashboardViewHolder
                // The clicked view's tag must be a Long item id.
                d.listener?.onItemClick(v.tag as Long)
            }
