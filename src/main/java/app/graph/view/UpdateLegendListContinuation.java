/*
 * A coroutine body that hands a list of legend items and a graph service to the layout's legend
 * view. It does nothing when the layout has no legend. It does not suspend and returns Unit.
 */
package app.graph.view;

import app.graph.legend.GraphLegend;

import com.brabelia.horizonapp.generated.graphs.GraphLegendItem;
import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        f = "GraphLayout.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.brabelia.horizonapp.reporting.ui.graph.GraphLayout$updateLegendList$1"
)
public final class UpdateLegendListContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GraphLayout layout;
    public final GraphService service;
    public final List<GraphLegendItem> legendItems;

    public UpdateLegendListContinuation(GraphLayout layout, GraphService service, List<? extends GraphLegendItem> legendItems, kotlin.coroutines.Continuation<? super UpdateLegendListContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.layout = layout;
        this.service = service;
        // The list is stored by reference after an unchecked cast, so changes made to it before
        // the body runs show up in the legend.
        this.legendItems = (List<GraphLegendItem>) legendItems;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((UpdateLegendListContinuation) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // The copy made for each invoke shares the same service and list objects.
        return (kotlin.coroutines.Continuation) new UpdateLegendListContinuation(this.layout, this.service, this.legendItems, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GraphLegend legendView = this.layout.legendView;
        if (legendView != null) {
            // The service passed here is the one given at construction, not one read from the
            // layout.
            legendView.updateLegend(this.service, this.legendItems);
        }

        return kotlin.Unit.INSTANCE;
    }
}
