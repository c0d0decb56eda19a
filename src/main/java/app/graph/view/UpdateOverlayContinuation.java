/*
 * A coroutine body that shows or hides the value label box on the layout's overlay view according
 * to one ValueLabel's selected flag. It fills the box only when showing it. It does not suspend
 * and returns Unit.
 */
package app.graph.view;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

import graph.GraphOverlayView;
import graph.ValueLabel;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        f = "GraphLayout.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.brabelia.horizonapp.reporting.ui.graph.GraphLayout$updateOverlay$1"
)
public final class UpdateOverlayContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GraphLayout layout;
    public final ValueLabel overlayState;

    public UpdateOverlayContinuation(GraphLayout layout, ValueLabel overlayState, kotlin.coroutines.Continuation<? super UpdateOverlayContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.layout = layout;
        this.overlayState = overlayState;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // invoke runs a fresh copy from create that carries the same layout and label.
        return ((UpdateOverlayContinuation) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) new UpdateOverlayContinuation(this.layout, this.overlayState, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GraphOverlayView canvasView = this.layout.canvasView;
        // With no overlay view there is nothing to update, so the body ends at once.
        if (canvasView == null) {
            return kotlin.Unit.INSTANCE;
        } else {
            if (this.overlayState.selected) {
                ConstraintLayout container = (ConstraintLayout) canvasView.binding.layValueContainer;
                // Visibility 0 is View.VISIBLE; the box is made visible before bind fills it with
                // the label's values.
                container.setVisibility(0);
                canvasView.bind(this.overlayState);
            } else {
                ConstraintLayout container = (ConstraintLayout) canvasView.binding.layValueContainer;
                // Visibility 8 is View.GONE, so the box takes no space. bind is not called, so the
                // hidden box keeps the last values bound.
                container.setVisibility(8);
            }

            return kotlin.Unit.INSTANCE;
        }
    }
}
