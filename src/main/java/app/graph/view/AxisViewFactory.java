/*
 * Builds the canvas view for one vertical axis of a graph, or none when the service's config hides
 * that axis.
 */
package app.graph.view;

import android.content.Context;

import com.brabelia.horizonapp.generated.graphs.GraphAxisPositionType;

import graph.GraphCanvasView;

public final class AxisViewFactory {
    // The second value is 1 when an axis view was created, otherwise 0.
    public static final kotlin.Pair<GraphCanvasView, Integer> createAxis(Context context, GraphService service, GraphAxisPositionType axisType) {
        // LEFT reads the yAxis hide flag; every other position, not only RIGHT, reads the
        // yAxisRight flag.
        boolean hideAxis = axisType == GraphAxisPositionType.LEFT ? service.config.getYAxis().getHide() : service.config.getYAxisRight().getHide();
        GraphCanvasView axisView = hideAxis ? null : new GraphCanvasView(context);
        int axisCount = 0;
        if (axisView != null) {
            // A visible LEFT axis yields the pair (view of type Y_AXIS, 1), while a hidden one
            // yields (null, 0).
            AxisType type = axisType == GraphAxisPositionType.LEFT ? AxisType.Y_AXIS : AxisType.Y_AXIS_RIGHT;
            axisView.service = service;
            axisView.type = type;
            axisCount = 1;
        }

        return new kotlin.Pair<>(axisView, axisCount);
    }
}
