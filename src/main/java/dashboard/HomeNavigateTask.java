/*
 * Coroutine body that swaps a new DashboardWebViewFragment into the content area of the
 * HomeFragment that hosts a DashboardMainFragment. Each run builds a fresh web view fragment.
 * create and invoke copy the task for the same main fragment, and invoke runs it immediately with
 * Unit.
 */
package dashboard;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.horizonapp.fragments.DashboardMainFragment$registerMessage$3$1", f = "DashboardMainFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeNavigateTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DashboardMainFragment fragment;

    public HomeNavigateTask(DashboardMainFragment fragment, Continuation<? super HomeNavigateTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeNavigateTask(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        HomeNavigateTask task = new HomeNavigateTask(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DashboardMainFragment mainFragment = this.fragment;
        DashboardMainFragment.Companion companion = DashboardMainFragment.Companion;
        HomeFragment homeFragment = mainFragment.getHomeFragment();
        // With no host HomeFragment the task does nothing and still returns Unit normally.
        if (homeFragment != null) {
            Objects.requireNonNull(DashboardWebViewFragment.Companion);
            Intrinsics.checkNotNullParameter(homeFragment, "homeFragment");
            DashboardWebViewFragment webViewFragment = new DashboardWebViewFragment();
            // The back-reference is set before replaceContent, so the new fragment already holds
            // its HomeFragment when it is handed over.
            webViewFragment.setHomeFragment(homeFragment);
            homeFragment.replaceContent(webViewFragment);
        }
        return Unit.INSTANCE;
    }
}
