/*
 * Coroutine body that hands one MessageListState to a HomeFragment's drawer as the result of an
 * inbox message request. The item and the fragment are fixed at construction and carried into each
 * new instance made by create or invoke. invoke runs the body at once with Unit, and it never
 * suspends.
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

@DebugMetadata(c = "com.brabelia.horizonapp.fragments.HomeFragment$registerMessage$4$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeDrawerSelectTask extends SuspendLambda implements Function2<Object, Object, Object> {

    // Passed unchanged to onInboxMessageRequestResult, with no null check here.
    public final MessageListState item;
    public final HomeFragment fragment;

    public HomeDrawerSelectTask(HomeFragment fragment, MessageListState item, Continuation<? super HomeDrawerSelectTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeDrawerSelectTask(this.fragment, this.item, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        HomeDrawerSelectTask task = new HomeDrawerSelectTask(this.fragment, this.item, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        HomeDrawer homeDrawer = this.fragment.homeDrawer;
        // A null drawer throws UninitializedPropertyAccessException naming homeDrawer, so the item
        // is never delivered.
        if (homeDrawer != null) {
            homeDrawer.onInboxMessageRequestResult(this.item);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("homeDrawer");
        throw null;
    }
}
