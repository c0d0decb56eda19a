package dashboard;

import android.view.View;
import q8.b_2;

public final class ScrollChangeForwarder implements View.OnScrollChangeListener {

    public final DashboardPageFragment owner;

    public ScrollChangeForwarder(DashboardPageFragment owner) {
        this.owner = owner;
    }

    /**
     * Forwards only the four scroll offsets to the owner; the view argument is ignored.
     */
    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        DashboardPageFragment fragment = owner;
        DashboardPageFragment.Companion companion = DashboardPageFragment.Companion;
        b_2.e(fragment, "this$0");
        fragment.dispatchScroll(scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
