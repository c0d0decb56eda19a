/*
 * Coroutine body for a DashboardPageFragment that reloads its data and then turns off the
 * swipe-to-refresh indicator. create and invoke make a new instance for the same fragment. invoke
 * runs the body at once with Unit, and it does not suspend.
 */
package dashboard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.views.ViewHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.horizonapp.fragments.DashboardPageFragment$registerMessage$1$1", f = "DashboardPageFragment.kt", l = {}, m = "invokeSuspend")
public final class PageRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {

    // Both the target of the reload and the holder of the binding whose refresh layout is reset.
    public final DashboardPageFragment fragment;

    public PageRefreshTask(DashboardPageFragment fragment, Continuation<? super PageRefreshTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PageRefreshTask(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        PageRefreshTask task = new PageRefreshTask(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DashboardPageFragment fragment = this.fragment;
        DashboardPageFragment.Companion companion = DashboardPageFragment.Companion;
        fragment.reloadData();
        ViewHolder viewHolder = this.fragment.binding;
        // A null binding throws NullPointerException after reloadData has already run, leaving the
        // indicator spinning. Otherwise the binding's second slot is cast to SwipeRefreshLayout,
        // and setRefreshing(false) hides the indicator.
        Intrinsics.checkNotNull(viewHolder);
        ((SwipeRefreshLayout) viewHolder.second).setRefreshing(false);
        return Unit.INSTANCE;
    }
}
