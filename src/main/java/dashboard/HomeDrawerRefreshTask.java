/*
 * Coroutine body that asks a HomeFragment's drawer to refresh its menu page. create and invoke
 * each make a new instance for the same fragment. invoke runs invokeSuspend immediately with Unit,
 * and the body does not suspend.
 */
package dashboard;

import kotlin.jvm.functions.Function2;
import app.background.HomeDrawer;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.horizonapp.fragments.HomeFragment$registerMessage$2$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeDrawerRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeFragment fragment;

    public HomeDrawerRefreshTask(HomeFragment fragment, Continuation<? super HomeDrawerRefreshTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeDrawerRefreshTask(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        HomeDrawerRefreshTask task = new HomeDrawerRefreshTask(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        HomeDrawer homeDrawer = this.fragment.homeDrawer;
        // homeDrawer is read once. A null value is reported as an uninitialized property named
        // homeDrawer, through UninitializedPropertyAccessException rather than
        // NullPointerException.
        if (homeDrawer != null) {
            homeDrawer.refreshMenuPage();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("homeDrawer");
        // This line is unreachable, because the call above always throws; it exists only so the
        // method ends under Java's flow rules.
        throw null;
    }
}
