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

@e_2(c = "com.brabelia.horizonapp.fragments.HomeFragment$registerMessage$4$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeDrawerSelectTask extends i_2 implements p_2 {

    public final MessageListState item;
    public final HomeFragment fragment;

    // item is carried unchanged into every copy made by create and invoke.
    public HomeDrawerSelectTask(HomeFragment fragment, MessageListState item, d_2<? super HomeDrawerSelectTask> continuation) {
        super(2, (d_2) continuation);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final d_2<f_2> create(Object obj, d_2<?> continuation) {
        return (d_2<f_2>) (d_2) new HomeDrawerSelectTask(this.fragment, this.item, (d_2) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        HomeDrawerSelectTask task = new HomeDrawerSelectTask(this.fragment, this.item, (d_2) continuation);
        f_2 unit = f_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    // Passes the captured inbox message state to the drawer. An unset homeDrawer ends in an
    // exception instead of a skipped update.
    @Override
    public final Object invokeSuspend(Object result) {
        j_2.u(result);
        HomeDrawer homeDrawer = this.fragment.homeDrawer;
        if (homeDrawer != null) {
            homeDrawer.onInboxMessageRequestResult(this.item);
            return f_2.a;
        }
        b_2.l("homeDrawer");
        throw null;
    }
}
