package app.graph.view;

import app.graph.legend.GraphLegend;

import com.brabelia.horizonapp.generated.graphs.GraphLegendItem;
import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

import java.util.List;

/**
 * Coroutine body that hands the widget and legend items to the legend view, if there is one.
 */
@vg.e_2(
        f = "GraphLayout.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.brabelia.horizonapp.reporting.ui.graph.GraphLayout$updateLegendList$1"
)
public final class UpdateLegendListContinuation extends vg.i_2 implements bh.p_2 {
    public final GraphLayout layout;
    public final GraphWidget service;
    public final List<GraphLegendItem> legendItems;

    public UpdateLegendListContinuation(GraphLayout layout, GraphWidget service, List<? extends GraphLegendItem> legendItems, tg.d_2<? super UpdateLegendListContinuation> completion) {
        super(2, (tg.d_2) completion);
        this.layout = layout;
        this.service = service;
        // The list is kept by reference through an unchecked cast. Changes the caller makes before
        // this runs are what the legend sees.
        this.legendItems = (List<GraphLegendItem>) legendItems;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((UpdateLegendListContinuation) this.create(scope, (tg.d_2) completion)).invokeSuspend(rg.f_2.a);
    }

    @Override
    public final tg.d_2<rg.f_2> create(Object value, tg.d_2<?> completion) {
        return (tg.d_2) new UpdateLegendListContinuation(this.layout, this.service, this.legendItems, (tg.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GraphLegend legendView = this.layout.legendView;
        // With no legend view the items are dropped and nothing else is updated.
        if (legendView != null) {
            legendView.updateLegend(this.service, this.legendItems);
        }

        return rg.f_2.a;
    }
}
