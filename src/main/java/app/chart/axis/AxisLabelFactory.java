package app.chart.axis;

import app.graph.view.GraphWidget;

/**
 * Creates the label layout for one axis side within maxWidth and returns its size.
 */
public interface AxisLabelFactory {
    AxisSize createLabelLayout(
            GraphWidget graphWidget,
            boolean isRight,
            float maxWidth
    );
}
