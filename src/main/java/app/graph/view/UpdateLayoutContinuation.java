/*
 * A coroutine body that applies one legend state to a GraphLayout's views in a fixed order. First
 * it sets the axis view widths from the service's axis providers. Then it takes the content width,
 * overlay margin and container height from the state. Last, it calls the listener when the legend
 * asks for that. It does not suspend and returns Unit.
 */
package app.graph.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.chart.axis.AxisWidthProvider;
import app.graph.legend.GraphLegend;

import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;

import graph.GraphOverlayView;
import graph.layout.GraphLegendState;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        f = "GraphLayout.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.brabelia.horizonapp.reporting.ui.graph.GraphLayout$updateLayout$1"
)
public final class UpdateLayoutContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GraphLayout layout;
    public final GraphLegendState state;

    public UpdateLayoutContinuation(GraphLayout layout, GraphLegendState state, kotlin.coroutines.Continuation<? super UpdateLayoutContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.layout = layout;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // invoke runs a fresh copy made by create, which carries over the layout and state.
        return ((UpdateLayoutContinuation) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) new UpdateLayoutContinuation(this.layout, this.state, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GraphService service = this.layout.graphService;
        AxisWidthProvider axis = service.primaryAxis;
        Float primaryWidth = axis != null ? axis.getWidth() : null;
        boolean legendSizeChanged = false;
        // A missing provider or width gives 0, and the float is truncated, so 47.9 becomes 47.
        int width = primaryWidth != null ? (int) primaryWidth.floatValue() : 0;
        View primaryView = this.layout.leftAxisView;
        if (primaryView != null) {
            ViewGroup.LayoutParams layoutParams = primaryView.getLayoutParams();
            layoutParams.width = width;
            // Setting the edited params back on the view is what makes it pick up the new width.
            primaryView.setLayoutParams(layoutParams);
        }

        service = this.layout.graphService;
        axis = service.secondaryAxis;
        Float secondaryWidth = axis != null ? axis.getWidth() : null;
        int secondaryWidthInt = secondaryWidth != null ? (int) secondaryWidth.floatValue() : 0;
        View secondaryView = this.layout.rightAxisView;
        if (secondaryView != null) {
            ViewGroup.LayoutParams layoutParams = secondaryView.getLayoutParams();
            layoutParams.width = secondaryWidthInt;
            secondaryView.setLayoutParams(layoutParams);
        }

        GraphLegend legendView = this.layout.legendView;
        if (legendView != null) {
            // A null answer from isSelectable leaves the flag false, so only an explicit true
            // triggers the listener at the end.
            Boolean selectable = legendView.isSelectable(this.layout.graphService);
            if (selectable != null) {
                legendSizeChanged = selectable;
            }
        }

        View contentView = this.layout.mainContentView;
        // The width comes from the state's selectedIndex field. The params are edited in place
        // without setLayoutParams, so the parent's requestLayout on the next line is what gets the
        // new width measured.
        contentView.getLayoutParams().width = this.state.selectedIndex;
        contentView.getParent().requestLayout();
        GraphOverlayView canvasView = this.layout.canvasView;
        if (canvasView != null) {
            // The overlay's left margin is the state's legendIndex; this step is skipped when the
            // layout has no canvas view.
            canvasView.setContentLeftMargin(this.state.legendIndex);
        }

        LinearLayout containerLayout = this.layout.containerLayout;
        containerLayout.getLayoutParams().height = this.state.lastIndex;
        containerLayout.requestLayout();
        // The listener fires only after every size above has been written.
        if (legendSizeChanged) {
            GraphLayout.LayoutListener listener = this.layout.getListener();
            if (listener != null) {
                listener.onLayoutChanged();
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
