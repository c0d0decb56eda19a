/*
 * A coroutine body that tells the layout's legend view which index is now selected. It passes the
 * service given at construction rather than the layout's own. It does not suspend and returns
 * Unit.
 */
package app.graph.view;

import app.graph.legend.GraphLegend;

import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        f = "GraphLayout.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.brabelia.horizonapp.reporting.ui.graph.GraphLayout$updateLegendSelected$1"
)
public final class UpdateLegendSelectedContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GraphLayout layout;
    public final GraphService service;
    public final int selectedIndex;

    public UpdateLegendSelectedContinuation(GraphLayout layout, GraphService service, int selectedIndex, kotlin.coroutines.Continuation<? super UpdateLegendSelectedContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.layout = layout;
        this.service = service;
        // The index is a plain int captured at construction; no range check happens here, so the
        // legend receives it as is.
        this.selectedIndex = selectedIndex;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((UpdateLegendSelectedContinuation) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each invoke runs a copy from create with the same layout, service and index.
        return (kotlin.coroutines.Continuation) new UpdateLegendSelectedContinuation(this.layout, this.service, this.selectedIndex, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GraphLegend legendView = this.layout.legendView;
        // With no legend view, the body returns Unit without touching anything.
        if (legendView != null) {
            legendView.onSelectionChanged(this.service, this.selectedIndex);
        }

        return kotlin.Unit.INSTANCE;
    }
}
