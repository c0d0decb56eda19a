/*
 * Coroutine body that copies the dashboard view model's badge count onto the page bar of a
 * DashboardMainFragment. create and invoke each build a fresh instance bound to the same fragment.
 * invoke then runs invokeSuspend on that instance at once with Unit, and because the body never
 * suspends, all the work finishes within that single call.
 */
package dashboard;

import kotlin.jvm.functions.Function2;
import com.brabelia.horizonapp.fragments.views.DashboardBarView;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import databinding.FragDashboardMainBinding;

@DebugMetadata(c = "com.brabelia.horizonapp.fragments.DashboardMainFragment$registerMessage$1$1", f = "DashboardMainFragment.kt", l = {}, m = "invokeSuspend")
public final class DashboardMainBadgeTask extends SuspendLambda implements Function2<Object, Object, Object> {

    // Supplies both the view binding and the view model, and is passed unchanged to every copy
    // made by create or invoke.
    public final DashboardMainFragment fragment;

    public DashboardMainBadgeTask(DashboardMainFragment fragment, Continuation<? super DashboardMainBadgeTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DashboardMainBadgeTask(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        DashboardMainBadgeTask task = new DashboardMainBadgeTask(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FragDashboardMainBinding binding = this.fragment.binding;
        // Throws NullPointerException when the fragment's binding is null, so the badge is left
        // untouched in that case.
        Intrinsics.checkNotNull(binding);
        binding.pageBar.setBadge(this.fragment.getViewModel().getBadgeCount());
        return Unit.INSTANCE;
    }
}
