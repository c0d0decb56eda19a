package app.graph.view;

import app.graph.legend.GraphLegend;

import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

/**
 * Coroutine body that passes the selected index to the legend view. The index is used as given; no
 * range check happens here.
 */
@vg.e_2(
        f = "GraphLayout.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.brabelia.horizonapp.reporting.ui.graph.GraphLayout$updateLegendSelected$1"
)
public final class UpdateLegendSelectedContinuation extends vg.i_2 implements bh.p_2 {
    public final GraphLayout layout;
    public final GraphWidget service;
    public final int selectedIndex;

    public UpdateLegendSelectedContinuation(GraphLayout layout, GraphWidget service, int selectedIndex, tg.d_2<? super UpdateLegendSelectedContinuation> completion) {
        super(2, (tg.d_2) completion);
        this.layout = layout;
        this.service = service;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((UpdateLegendSelectedContinuation) this.create(scope, (tg.d_2) completion)).invokeSuspend(rg.f_2.a);
    }

    @Override
    public final tg.d_2<rg.f_2> create(Object value, tg.d_2<?> completion) {
        return (tg.d_2) new UpdateLegendSelectedContinuation(this.layout, this.service, this.selectedIndex, (tg.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GraphLegend legendView = this.layout.legendView;
        // No legend view means the selection change is ignored.
        if (legendView != null) {
            legendView.onSelectionChanged(this.service, this.selectedIndex);
        }

        return rg.f_2.a;
    }
}
