/*
 * Coroutine body that copies the drawer view model's unread count onto the badge button in a
 * HomeFragment's navigation ribbon. It finds the button by view tag across the ribbon's two
 * containers. It sets the badge only when both a count and a badge button exist. create and invoke
 * make new instances for the same fragment, and invoke runs the body at once with Unit.
 */
package dashboard;

import android.view.View;
import kotlin.jvm.functions.Function2;
import com.fenlanor.platform.ui.button.ImageBadgeButton;
import app.background.HomeDrawer;
import kotlin.ResultKt;
import app.inbox.InboxPresenter;
import java.util.Iterator;
import androidx.core.view.ViewGroupKt;
import app.ui.nav.NavRibbon;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.horizonapp.fragments.HomeFragment$registerMessage$5$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class RibbonBadgeTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeFragment fragment;

    public RibbonBadgeTask(HomeFragment fragment, Continuation<? super RibbonBadgeTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RibbonBadgeTask(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        RibbonBadgeTask task = new RibbonBadgeTask(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        HomeDrawer homeDrawer = this.fragment.homeDrawer;
        ImageBadgeButton imageBadgeButton = null;
        if (homeDrawer != null) {
            NavRibbon navRibbon = homeDrawer.getNavRibbon();
            InboxPresenter homeDrawerViewModel = homeDrawer.getHomeDrawerViewModel();
            // A missing drawer view model gives a null count, which later skips the badge update
            // without raising an error.
            Integer unreadCount = homeDrawerViewModel == null ? null : homeDrawerViewModel.getUnreadCount();
            // The badge button is the first child tagged 1, searched in the top container, then the bottom one.
            View found = null;
            Iterator<View> iterator = ViewGroupKt.getChildren(navRibbon.topContainer).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                // The tag must equal Integer 1 by equals, so a String tag holding 1 or a Long tag
                // of 1 does not match.
                if (Intrinsics.areEqual(((View) next).getTag(), 1)) {
                    found = (View) next;
                    break;
                }
            }
            // The bottom container is searched only when nothing matched in the top one. For
            // example, with top children tagged 0 and 2 and a bottom child tagged 1, the bottom
            // child is found.
            if (found == null) {
                Iterator<View> bottomIterator = ViewGroupKt.getChildren(navRibbon.bottomContainer).iterator();
                while (true) {
                    if (!bottomIterator.hasNext()) {
                        break;
                    }
                    Object next = bottomIterator.next();
                    if (Intrinsics.areEqual(((View) next).getTag(), 1)) {
                        found = (View) next;
                        break;
                    }
                }
            }
            // A match that is not an ImageBadgeButton leaves imageBadgeButton null, and no further
            // search follows. So a plain view tagged 1 in the top container hides a button tagged
            // 1 in the bottom one.
            if (found instanceof ImageBadgeButton) {
                imageBadgeButton = (ImageBadgeButton) found;
            }
            if (unreadCount != null && found != null && imageBadgeButton != null) {
                imageBadgeButton.getBadge().setValue(unreadCount);
            }
            return Unit.INSTANCE;
        }
        // Reached only when homeDrawer is null, and it throws before any view is touched.
        Intrinsics.throwUninitializedPropertyAccessException("homeDrawer");
        throw null;
    }
}
