package dashboard;

import bh.p_2;
import util.j_2;
import java.util.Objects;
import q8.b_2;
import rg.f_2;
import context.d_2;
import vg.e_2;
import vg.i_2;

@e_2(c = "com.brabelia.horizonapp.fragments.DashboardMainFragment$registerMessage$3$1", f = "DashboardMainFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeNavigateTask extends i_2 implements p_2 {

    public final DashboardMainFragment fragment;

    public HomeNavigateTask(DashboardMainFragment fragment, d_2<? super HomeNavigateTask> continuation) {
        super(2, (d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final d_2<f_2> create(Object obj, d_2<?> continuation) {
        return (d_2<f_2>) (d_2) new HomeNavigateTask(this.fragment, (d_2) continuation);
    }

    // Each call builds a new task rather than reusing this one.
    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        HomeNavigateTask task = new HomeNavigateTask(this.fragment, (d_2) continuation);
        f_2 unit = f_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    // Replaces the home fragment's content with a new web view page. When there is no home
    // fragment, nothing happens.
    @Override
    public final Object invokeSuspend(Object result) {
        j_2.u(result);
        DashboardMainFragment mainFragment = this.fragment;
        DashboardMainFragment.Companion companion = DashboardMainFragment.Companion;
        HomeFragment homeFragment = mainFragment.getHomeFragment2();
        if (homeFragment != null) {
            Objects.requireNonNull(DashboardWebViewFragment.Companion);
            b_2.e(homeFragment, "homeFragment");
            DashboardWebViewFragment webViewFragment = new DashboardWebViewFragment();
            // The home fragment is stored in the new page before replaceContent, so the page
            // already holds it when it is shown.
            webViewFragment.fragmentRef.setValue(DashboardWebViewFragment.properties[0], homeFragment);
            homeFragment.replaceContent(webViewFragment);
        }
        return f_2.a;
    }
}
