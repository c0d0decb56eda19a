/*
 * Declares a builder that lays out axis labels for the left or right side within a maxWidth and
 * returns their AxisSize.
 */
package app.chart.axis;

import app.graph.view.GraphService;

public interface AxisLabelFactory {
    AxisSize createLabelLayout(
            GraphService graphWidget,
            boolean isRight,
            float maxWidth
    );
}
