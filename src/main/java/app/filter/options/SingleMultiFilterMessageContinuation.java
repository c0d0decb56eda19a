/*
 * Coroutine body that applies a status message to a filter options dialog. It first hides the
 * loading animation. When the message type is "NONE" it hides the placeholder and fills the
 * options; otherwise it shows the placeholder with the message and empties the options adapter.
 * invoke and create each build a fresh instance with the same dialog and message, so one instance
 * can serve several continuations.
 */
package app.filter.options;

import kotlin.jvm.functions.Function2;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;

import util.ViewUtilsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.views.ViewHolder;

import app.status.Status2;

import java.util.Objects;

@DebugMetadata(c = "com.brabelia.horizonapp.reporting.filters.filter.SingleMultiFilterDialog$registerMessage$1$1", f = "SingleMultiFilterDialog.kt", l = {}, m = "invokeSuspend")
public final class SingleMultiFilterMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FilterOptionsFragment dialog;
    public final Status2 message;

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // invoke runs the body at once on a new instance and returns Unit. The body never
        // suspends, so the result of invokeSuspend is not needed.
        SingleMultiFilterMessageContinuation lambda = new SingleMultiFilterMessageContinuation(this.dialog, this.message, continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewUtilsKt.throwOnFailure(obj);
        ViewHolder viewHolder = this.dialog.binding;
        ((LottieAnimationView) viewHolder.lotLoading).setVisibility(8);
        // Objects.equals keeps a null type from throwing; a null type takes the else branch and
        // shows the placeholder.
        if (Objects.equals(this.message.type, "NONE")) {
            ViewHolder viewHolder2 = this.dialog.binding;
            ((PlaceholderView) viewHolder2.layPlaceholder).setVisibility(8);
            this.dialog.populateOptions("", true);
        } else {
            ViewHolder viewHolder2 = this.dialog.binding;
            ((PlaceholderView) viewHolder2.layPlaceholder).setVisibility(0);
            ViewHolder viewHolder3 = this.dialog.binding;
            ((PlaceholderView) viewHolder3.layPlaceholder).setItem(this.message);
            // Clearing the adapter stops options from an earlier load from showing beside the
            // message.
            this.dialog.getOptionsAdapter().clear();
        }
        return Unit.INSTANCE;
    }

    public SingleMultiFilterMessageContinuation(FilterOptionsFragment filterOptionsFragment, Status2 status2, Continuation<? super SingleMultiFilterMessageContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = filterOptionsFragment;
        this.message = status2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SingleMultiFilterMessageContinuation(this.dialog, this.message, (Continuation) continuation);
    }
}
