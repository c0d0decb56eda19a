/*
 * Refreshes a page's search results and status views once a search finishes, as a suspend block
 * run in a coroutine scope. Calling invoke builds a fresh copy through create and runs
 * invokeSuspend on it. That method notifies the results adapter, hides the search field's
 * indicator and the loader, and then shows either the results list or a placeholder, depending on
 * the status held by the page's view model. In either case it stops the pull-to-refresh spinner at
 * the end. Every view is reached through the page's binding, so the binding must be set when the
 * block runs.
 */
package app.background;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.status.Status2;
import app.ui.views.ComponentProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlanor.platform.ui.inputs.SearchFieldView;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import util.ViewUtilsKt;

/**
 * Single-use suspend block that runs once per invoke, with the page it updates as its only
 * captured state.
 */
@DebugMetadata(c = "com.brabelia.horizonapp.fragments.drawers.DashboardSearchDrawerPage$onDashboardSearchFinished$1$1", f = "DashboardSearchDrawerPage.kt", l = {}, m = "invokeSuspend")
public final class DashboardSearchFinishedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Page whose adapter, binding and view model the block reads; set once in the constructor.
    public final DashboardSearchDrawerPage this$0;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope is only passed on: create makes a new instance, so each invocation starts from
        // a clean state and runs straight to completion with Unit as the resumed value.
        return ((DashboardSearchFinishedCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the block was resumed with a failed result, before any view is
        // touched.
        kotlin.ResultKt.throwOnFailure(result);
        RecyclerView.Adapter<?> viewAdapter = this.this$0.viewAdapter;
        // A null adapter means the page never set one, and the block ends in the exception below
        // instead of updating views.
        if (viewAdapter != null) {
            viewAdapter.notifyDataSetChanged();
            ComponentProvider componentProvider = this.this$0.binding;
            Intrinsics.checkNotNull(componentProvider);
            ((SearchFieldView) componentProvider.presenterProvider).playIndicatorHide();
            ComponentProvider componentProvider2 = this.this$0.binding;
            Intrinsics.checkNotNull(componentProvider2);
            ((LottieAnimationView) componentProvider2.loaderProvider).setVisibility(8);
            DashboardSearchDrawerPage dashboardSearchDrawerPage = this.this$0;
            Status2 status = dashboardSearchDrawerPage.getViewModel().theme;
            dashboardSearchDrawerPage.getClass();
            // A status of type NONE means there is nothing to report, so the list is shown (0 is
            // VISIBLE) and the placeholder hidden (8 is GONE); any other type swaps them and hands
            // the status to the placeholder to render.
            if (Intrinsics.areEqual(status.type, "NONE")) {
                ComponentProvider componentProvider3 = dashboardSearchDrawerPage.binding;
                Intrinsics.checkNotNull(componentProvider3);
                ((RecyclerView) componentProvider3.executorProvider).setVisibility(0);
                ComponentProvider componentProvider4 = dashboardSearchDrawerPage.binding;
                Intrinsics.checkNotNull(componentProvider4);
                ((PlaceholderView) componentProvider4.dataProvider).setVisibility(8);
            } else {
                ComponentProvider componentProvider5 = dashboardSearchDrawerPage.binding;
                Intrinsics.checkNotNull(componentProvider5);
                ((RecyclerView) componentProvider5.executorProvider).setVisibility(8);
                ComponentProvider componentProvider6 = dashboardSearchDrawerPage.binding;
                Intrinsics.checkNotNull(componentProvider6);
                ((PlaceholderView) componentProvider6.dataProvider).setVisibility(0);
                ComponentProvider componentProvider7 = dashboardSearchDrawerPage.binding;
                Intrinsics.checkNotNull(componentProvider7);
                ((PlaceholderView) componentProvider7.dataProvider).setItem(status);
            }
            // Runs after both branches, so the refresh spinner is always stopped once results or a
            // placeholder are showing.
            ComponentProvider componentProvider8 = this.this$0.binding;
            Intrinsics.checkNotNull(componentProvider8);
            ((SwipeRefreshLayout) componentProvider8.cacheProvider).setRefreshing(false);
            return Unit.INSTANCE;
        }
        // This call always throws, so the throw null below is never reached; it only lets the
        // method end without a return.
        Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; the copy carries only the captured page.
        return (Continuation<Unit>) (Continuation) new DashboardSearchFinishedCoroutine(this.this$0, (Continuation) continuation);
    }

    public DashboardSearchFinishedCoroutine(DashboardSearchDrawerPage dashboardSearchDrawerPage, Continuation<? super DashboardSearchFinishedCoroutine> continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, (Continuation) continuation);
        this.this$0 = dashboardSearchDrawerPage;
    }
}
