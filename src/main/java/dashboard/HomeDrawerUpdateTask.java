/*
 * Coroutine body for a HomeFragment that first refreshes the drawer menu when it is selected. It
 * then passes a MessageListState to the drawer as an inbox request result. The fragment and the
 * item are captured at construction and copied by create and invoke, and invoke runs the body
 * straight away with Unit.
 */
package dashboard;

import kotlin.jvm.functions.Function2;
import app.background.HomeDrawer;
import kotlin.ResultKt;
import app.inbox.MessageListState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.horizonapp.fragments.HomeFragment$registerMessage$3$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeDrawerUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MessageListState item;
    public final HomeFragment fragment;

    public HomeDrawerUpdateTask(HomeFragment fragment, MessageListState item, Continuation<? super HomeDrawerUpdateTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeDrawerUpdateTask(this.fragment, this.item, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        HomeDrawerUpdateTask task = new HomeDrawerUpdateTask(this.fragment, this.item, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        HomeDrawer homeDrawer = this.fragment.homeDrawer;
        if (homeDrawer != null) {
            // Runs before onInboxRequestResult, so the drawer receives the item only after this
            // refresh call has returned.
            homeDrawer.refreshMenuIfSelected();
            // homeDrawer is read again rather than reused, so the second call uses whatever the
            // field holds after the refresh. If the field is null by then, the same
            // uninitialized-property exception is thrown and the item is dropped.
            HomeDrawer homeDrawer2 = this.fragment.homeDrawer;
            if (homeDrawer2 != null) {
                homeDrawer2.onInboxRequestResult(this.item);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("homeDrawer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("homeDrawer");
        // Reached when homeDrawer is null at the start, in which case nothing is refreshed or
        // delivered.
        throw null;
    }
}
