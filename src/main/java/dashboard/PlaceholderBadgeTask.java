/*
 * Coroutine body that shows the inbox unread count on the badge of a HomePlaceholderFragment's
 * image badge button. create and invoke each build a new instance for the same fragment, and
 * invoke runs the body immediately with Unit.
 */
package dashboard;

import kotlin.jvm.functions.Function2;
import com.fenlanor.platform.ui.button.ImageBadgeButton;
import kotlin.ResultKt;
import app.inbox.InboxViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.views.ComponentProvider;
import app.ui.widgets.BadgeView;

@DebugMetadata(c = "com.brabelia.horizonapp.fragments.HomePlaceholderFragment$onResume$1$1", f = "HomePlaceholderFragment.kt", l = {}, m = "invokeSuspend")
public final class PlaceholderBadgeTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomePlaceholderFragment fragment;

    public PlaceholderBadgeTask(HomePlaceholderFragment fragment, Continuation<? super PlaceholderBadgeTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlaceholderBadgeTask(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        PlaceholderBadgeTask task = new PlaceholderBadgeTask(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ComponentProvider binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        // The binding's contextProvider slot is cast to ImageBadgeButton, so any other type there
        // throws ClassCastException. The badge is fetched before the view model is checked.
        final BadgeView badge = ((ImageBadgeButton) binding.contextProvider).getBadge();
        InboxViewModel viewModel = this.fragment.viewModel;
        // Without a view model, an UninitializedPropertyAccessException naming viewModel is thrown
        // and the badge keeps its old value.
        if (viewModel != null) {
            badge.setValue(viewModel.getUnreadCount());
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
