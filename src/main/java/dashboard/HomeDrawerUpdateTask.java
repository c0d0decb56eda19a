package dashboard;

import bh.p_2;
import app.background.HomeDrawer;
import util.j_2;
import app.inbox.MessageListState;
import q8.b_2;
import rg.f_2;
import context.d_2;
import vg.e_2;
import vg.i_2;

@e_2(c = "com.brabelia.horizonapp.fragments.HomeFragment$registerMessage$3$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeDrawerUpdateTask extends i_2 implements p_2 {

    public final MessageListState item;
    public final HomeFragment fragment;

    // Captures the inbox state to pass on; create and invoke copy it into each new task.
    public HomeDrawerUpdateTask(HomeFragment fragment, MessageListState item, d_2<? super HomeDrawerUpdateTask> continuation) {
        super(2, (d_2) continuation);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final d_2<f_2> create(Object obj, d_2<?> continuation) {
        return (d_2<f_2>) (d_2) new HomeDrawerUpdateTask(this.fragment, this.item, (d_2) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        HomeDrawerUpdateTask task = new HomeDrawerUpdateTask(this.fragment, this.item, (d_2) continuation);
        f_2 unit = f_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    // The menu is refreshed first, then the inbox result is delivered, both to the same drawer.
    @Override
    public final Object invokeSuspend(Object result) {
        j_2.u(result);
        HomeDrawer homeDrawer = this.fragment.homeDrawer;
        if (homeDrawer != null) {
            homeDrawer.refreshMenuIfSelected();
            // homeDrawer is read again after the refresh; if either read finds it unset, an
            // exception follows.
            HomeDrawer homeDrawer2 = this.fragment.homeDrawer;
            if (homeDrawer2 != null) {
                homeDrawer2.onInboxRequestResult(this.item);
                return f_2.a;
            }
            b_2.l("homeDrawer");
            throw null;
        }
        b_2.l("homeDrawer");
        throw null;
    }
}
