/*
 * Keeps a running horizontal scroll total in the filter bar's iconRes field: each non-idle
 * onScrolled adds dx, and the first idle callback clamps that total and sets isExpanded so that
 * later idle callbacks change nothing.
 */
package app.dashboard3;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelia.horizonapp.fragments.views.DashboardFilterBarView;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardScrollListener extends RecyclerView.OnScrollListener {

    public final DashboardFilterBarView filterBar;

    public DashboardScrollListener(DashboardFilterBarView filterBar) {
        this.filterBar = filterBar;
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // 0 is the idle scroll state
        if (recyclerView.getScrollState() != 0) {
            filterBar.iconRes += dx;
        } else {
            if (filterBar.isExpanded) return;
            // The largest reachable offset is range minus extent; with a range of 1200 and an
            // extent of 400, a total of 950 becomes 800.
            final int maxScroll = recyclerView.computeHorizontalScrollRange()
                    - recyclerView.computeHorizontalScrollExtent();
            if (filterBar.iconRes > maxScroll) filterBar.iconRes = maxScroll;
            filterBar.isExpanded = true;
        }
    }
}
