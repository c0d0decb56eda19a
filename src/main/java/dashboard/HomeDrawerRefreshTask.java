package dashboard;

import bh.p_2;
import app.background.HomeDrawer;
import util.j_2;
import q8.b_2;
import rg.f_2;
import context.d_2;
import vg.e_2;
import vg.i_2;

@e_2(c = "com.brabelia.horizonapp.fragments.HomeFragment$registerMessage$2$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeDrawerRefreshTask extends i_2 implements p_2 {

    public final HomeFragment fragment;

    public HomeDrawerRefreshTask(HomeFragment fragment, d_2<? super HomeDrawerRefreshTask> continuation) {
        super(2, (d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final d_2<f_2> create(Object obj, d_2<?> continuation) {
        return (d_2<f_2>) (d_2) new HomeDrawerRefreshTask(this.fragment, (d_2) continuation);
    }

    // Each call runs a new task synchronously.
    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        HomeDrawerRefreshTask task = new HomeDrawerRefreshTask(this.fragment, (d_2) continuation);
        f_2 unit = f_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    // Reloads the drawer's menu page. homeDrawer must already be set; otherwise this never returns
    // normally.
    @Override
    public final Object invokeSuspend(Object result) {
        j_2.u(result);
        HomeDrawer homeDrawer = this.fragment.homeDrawer;
        if (homeDrawer != null) {
            homeDrawer.refreshMenuPage();
            return f_2.a;
        }
        b_2.l("homeDrawer");
        throw null;
    }
}
