package dashboard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import bh.p_2;
import util.j_2;
import app.views.ViewHolder;
import q8.b_2;
import rg.f_2;
import context.d_2;
import vg.e_2;
import vg.i_2;

@e_2(c = "com.brabelia.horizonapp.fragments.DashboardPageFragment$registerMessage$1$1", f = "DashboardPageFragment.kt", l = {}, m = "invokeSuspend")
public final class PageRefreshTask extends i_2 implements p_2 {

    public final DashboardPageFragment fragment;

    public PageRefreshTask(DashboardPageFragment fragment, d_2<? super PageRefreshTask> continuation) {
        super(2, (d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final d_2<f_2> create(Object obj, d_2<?> continuation) {
        return (d_2<f_2>) (d_2) new PageRefreshTask(this.fragment, (d_2) continuation);
    }

    // Builds a fresh task and runs it to completion within this call.
    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        PageRefreshTask task = new PageRefreshTask(this.fragment, (d_2) continuation);
        f_2 unit = f_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    // Reloads the page, then clears the pull-to-refresh spinner, which stops only after reloadData
    // returns.
    @Override
    public final Object invokeSuspend(Object result) {
        j_2.u(result);
        DashboardPageFragment fragment = this.fragment;
        DashboardPageFragment.Companion companion = DashboardPageFragment.Companion;
        fragment.reloadData();
        // binding must still be set here, or this fails after the reload has already run.
        ViewHolder viewHolder = this.fragment.binding;
        b_2.c(viewHolder);
        ((SwipeRefreshLayout) viewHolder.second).setRefreshing(false);
        return f_2.a;
    }
}
