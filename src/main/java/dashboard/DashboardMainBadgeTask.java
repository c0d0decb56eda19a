package dashboard;

import bh.p_2;
import com.brabelia.horizonapp.fragments.views.DashboardBarView;
import util.j_2;
import q8.b_2;
import rg.f_2;
import context.d_2;
import vg.e_2;
import vg.i_2;
import app.ui.views.WidgetHost;

@e_2(c = "com.brabelia.horizonapp.fragments.DashboardMainFragment$registerMessage$1$1", f = "DashboardMainFragment.kt", l = {}, m = "invokeSuspend")
public final class DashboardMainBadgeTask extends i_2 implements p_2 {

    public final DashboardMainFragment fragment;

    public DashboardMainBadgeTask(DashboardMainFragment fragment, d_2<? super DashboardMainBadgeTask> continuation) {
        super(2, (d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final d_2<f_2> create(Object obj, d_2<?> continuation) {
        return (d_2<f_2>) (d_2) new DashboardMainBadgeTask(this.fragment, (d_2) continuation);
    }

    // Runs on a fresh copy and finishes synchronously, so the returned value never depends on
    // invokeSuspend's result.
    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        DashboardMainBadgeTask task = new DashboardMainBadgeTask(this.fragment, (d_2) continuation);
        f_2 unit = f_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j_2.u(result);
        // binding must be set when this runs; a null binding fails before the badge is touched.
        WidgetHost binding = this.fragment.binding;
        b_2.c(binding);
        ((DashboardBarView) binding.dashboardBar).setBadge(DashboardMainFragment.getViewModel(this.fragment).getBadgeCount());
        return f_2.a;
    }
}
