/*
 * Holds a finished axis path and its placed label layouts as one graph element: drawBase strokes
 * the path with the shared axis line paint, and drawTop renders the label layouts in a separate
 * pass.
 */
package app.chart.axis;

import android.graphics.Canvas;
import android.graphics.Path;

import app.graph.view.GraphService;

import graphs.GraphElement;
import graphs.TextLayoutInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import util.DpUtils;

public final class AxisPathDrawable extends GraphElement {
    public final Path path;
    public final List<TextLayoutInfo> layouts;

    public AxisPathDrawable(@NotNull String groupId, @NotNull Path path, List<TextLayoutInfo> points) {
        super(groupId);
        this.path = path;
        this.layouts = points;
    }

    @Override
    @NotNull
    public GraphElement interpolate(float value, @NotNull GraphElement other) {
        // There is no blending: the target element is returned unchanged, so the axis jumps
        // straight to its new geometry.
        return other;
    }

    @Override
    public void drawBase(@NotNull GraphService service, @NotNull Canvas canvas) {
        canvas.drawPath(path, AxisStyles.linePaint);
    }

    @Override
    public void drawTop(@NotNull GraphService service, @NotNull Canvas canvas) {
        DpUtils.drawTextLayouts(layouts, canvas);
    }
}
