package app.graph.view;

import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

import graph.GraphCanvasView;
import graph.layout.GraphLegendState;

/**
 * Coroutine body that pushes one legend state to the main content view and to whichever axis views
 * exist.
 */
@vg.e_2(
        f = "GraphLayout.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.brabelia.horizonapp.reporting.ui.graph.GraphLayout$updateContentView$1"
)
public final class UpdateContentViewContinuation extends vg.i_2 implements bh.p_2 {
    public final GraphLayout layout;
    public final GraphLegendState state;

    public UpdateContentViewContinuation(GraphLayout layout, GraphLegendState state, tg.d_2<? super UpdateContentViewContinuation> completion) {
        super(2, (tg.d_2) completion);
        this.layout = layout;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((UpdateContentViewContinuation) this.create(scope, (tg.d_2) completion)).invokeSuspend(rg.f_2.a);
    }

    @Override
    public final tg.d_2<rg.f_2> create(Object value, tg.d_2<?> completion) {
        // Each invocation gets a new instance holding the same layout and state, so the body can
        // run more than once.
        return (tg.d_2) new UpdateContentViewContinuation(this.layout, this.state, (tg.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The main content view is used without a null check. Axis views are null when their axis
        // is hidden.
        GraphCanvasView contentView = this.layout.mainContentView;
        contentView.updateGroups(this.state);
        GraphCanvasView axisView = this.layout.leftAxisView;
        if (axisView != null) {
            axisView.updateGroups(this.state);
        }

        axisView = this.layout.rightAxisView;
        if (axisView != null) {
            axisView.updateGroups(this.state);
        }

        return rg.f_2.a;
    }
}
