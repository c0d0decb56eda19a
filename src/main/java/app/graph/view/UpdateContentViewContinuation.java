/*
 * A coroutine body, bound to one GraphLayout and one legend state, that pushes the state into
 * every canvas view the layout holds. It never suspends: invokeSuspend runs straight through and
 * returns Unit.
 */
package app.graph.view;

import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

import graph.GraphCanvasView;
import graph.layout.GraphLegendState;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        f = "GraphLayout.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.brabelia.horizonapp.reporting.ui.graph.GraphLayout$updateContentView$1"
)
public final class UpdateContentViewContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GraphLayout layout;
    public final GraphLegendState state;

    public UpdateContentViewContinuation(GraphLayout layout, GraphLegendState state, kotlin.coroutines.Continuation<? super UpdateContentViewContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.layout = layout;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance through create and runs that one, so this instance's
        // fields are only copied, never changed.
        return ((UpdateContentViewContinuation) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // The scope value is ignored; only the layout, the state and the new completion carry
        // over.
        return (kotlin.coroutines.Continuation) new UpdateContentViewContinuation(this.layout, this.state, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The main content view is used without a null check and is updated first; the left and
        // right axis views may be null and are then skipped.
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

        return kotlin.Unit.INSTANCE;
    }
}
