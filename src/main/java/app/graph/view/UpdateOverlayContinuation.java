package app.graph.view;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

import graph.GraphOverlayView;
import graph.ValueLabel;

/**
 * Coroutine body that shows or hides the overlay container from overlayState.selected.
 */
@vg.e_2(
        f = "GraphLayout.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.brabelia.horizonapp.reporting.ui.graph.GraphLayout$updateOverlay$1"
)
public final class UpdateOverlayContinuation extends vg.i_2 implements bh.p_2 {
    public final GraphLayout layout;
    public final ValueLabel overlayState;

    public UpdateOverlayContinuation(GraphLayout layout, ValueLabel overlayState, tg.d_2<? super UpdateOverlayContinuation> completion) {
        super(2, (tg.d_2) completion);
        this.layout = layout;
        this.overlayState = overlayState;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((UpdateOverlayContinuation) this.create(scope, (tg.d_2) completion)).invokeSuspend(rg.f_2.a);
    }

    @Override
    public final tg.d_2<rg.f_2> create(Object value, tg.d_2<?> completion) {
        return (tg.d_2) new UpdateOverlayContinuation(this.layout, this.overlayState, (tg.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GraphOverlayView canvasView = this.layout.canvasView;
        // With no overlay view there is nothing to show or hide.
        if (canvasView == null) {
            return rg.f_2.a;
        } else {
            // 0 is View.VISIBLE and 8 is View.GONE. Data is bound only when showing, and hiding
            // leaves the last bound values in place.
            if (this.overlayState.selected) {
                ConstraintLayout container = (ConstraintLayout) canvasView.binding.containerLayout;
                container.setVisibility(0);
                canvasView.bind(this.overlayState);
            } else {
                ConstraintLayout container = (ConstraintLayout) canvasView.binding.containerLayout;
                container.setVisibility(8);
            }

            return rg.f_2.a;
        }
    }
}
