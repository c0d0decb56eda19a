/*
 * Forwards scroll changes from a view to its DashboardPageFragment through dispatchScroll. It
 * passes the new and old x and y offsets in the same order and drops the view argument.
 */
package dashboard;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollChangeForwarder implements View.OnScrollChangeListener {

    public final DashboardPageFragment owner;

    public ScrollChangeForwarder(DashboardPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        DashboardPageFragment fragment = owner;
        DashboardPageFragment.Companion companion = DashboardPageFragment.Companion;
        // Throws if the owner is null, before any scroll is forwarded.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dispatchScroll(scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
