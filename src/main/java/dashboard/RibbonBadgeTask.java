package dashboard;

import android.view.View;
import bh.p_2;
import com.fenlanor.platform.ui.button.ImageBadgeButton;
import app.background.HomeDrawer;
import util.j_2;
import app.inbox.InboxPresenter;
import java.util.Iterator;
import k0.r_2;
import app.ui.nav.NavRibbon;
import q8.b_2;
import rg.f_2;
import context.d_2;
import vg.e_2;
import vg.i_2;

@e_2(c = "com.brabelia.horizonapp.fragments.HomeFragment$registerMessage$5$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class RibbonBadgeTask extends i_2 implements p_2 {

    public final HomeFragment fragment;

    public RibbonBadgeTask(HomeFragment fragment, d_2<? super RibbonBadgeTask> continuation) {
        super(2, (d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final d_2<f_2> create(Object obj, d_2<?> continuation) {
        return (d_2<f_2>) (d_2) new RibbonBadgeTask(this.fragment, (d_2) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        RibbonBadgeTask task = new RibbonBadgeTask(this.fragment, (d_2) continuation);
        f_2 unit = f_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    // Copies the inbox unread count onto the ribbon's badge button. Only an unset homeDrawer
    // throws; a missing count or button leaves the badge unchanged.
    @Override
    public final Object invokeSuspend(Object result) {
        j_2.u(result);
        HomeDrawer homeDrawer = this.fragment.homeDrawer;
        ImageBadgeButton imageBadgeButton = null;
        if (homeDrawer != null) {
            NavRibbon navRibbon = homeDrawer.getNavRibbon();
            InboxPresenter homeDrawerViewModel = homeDrawer.getHomeDrawerViewModel();
            Integer unreadCount = homeDrawerViewModel == null ? null : homeDrawerViewModel.getUnreadCount();
            // The badge button is the first child tagged 1, searched in the top container, then the bottom one.
            View found = null;
            // The top container wins. The bottom one is searched only when no top child has tag 1.
            Iterator<View> iterator = r_2.a(navRibbon.topContainer).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                if (b_2.a(((View) next).getTag(), 1)) {
                    found = (View) next;
                    break;
                }
            }
            if (found == null) {
                Iterator<View> bottomIterator = r_2.a(navRibbon.bottomContainer).iterator();
                while (true) {
                    if (!bottomIterator.hasNext()) {
                        break;
                    }
                    Object next = bottomIterator.next();
                    if (b_2.a(((View) next).getTag(), 1)) {
                        found = (View) next;
                        break;
                    }
                }
            }
            // A tagged view of any other type is ignored.
            if (found instanceof ImageBadgeButton) {
                imageBadgeButton = (ImageBadgeButton) found;
            }
            // A null count, as when the drawer has no view model, skips the update rather than
            // clearing the badge.
            if (unreadCount != null && found != null && imageBadgeButton != null) {
                imageBadgeButton.getBadge().setValue(unreadCount);
            }
            return f_2.a;
        }
        b_2.l("homeDrawer");
        throw null;
    }
}
