/*
 * Turns axis values into pixel positions for a graph. It reads label settings and two render-group
 * sizes from the current layout result, falling back to zero or EMPTY_SIZE while that is unset,
 * and takes axis models from the service's handlers. computeStepSize scales a value's distance
 * from the axis minimum by the right group's radius. stackedBarYAndHeight stacks series by
 * recording each start in the model's group map, so the series of a group should be laid out in
 * index order on one model.
 */
package graph.layout;

import com.brabelia.horizonapp.generated.graphs.GraphCanvasType;

import app.chart.axis.BaseAxis;
import app.graph.view.GraphService;

import util.ViewListUtils;

import java.util.Map;

public final class GraphLayoutCalculator {
    /**
     * Null until a layout is assigned; every getter below treats null as empty.
     */
    public GraphLayoutResult.StyleBuilder layoutResult;
    public float minSpacing;
    public float maxSpacing;
    public GraphMargin margin;
    public final GraphCanvasType canvasType;
    public final GraphService canvasConfig;
    public static final GraphLayoutCalculator Companion = null;
    public static final float DEFAULT_SPACING = ViewListUtils.toFloatDp(16);

    /**
     * Falls back to the shared EMPTY_SIZE when there is no layout result or it holds no left
     * group.
     */
    public final GraphSize getLeftAxisRenderGroup() {
        GraphLayoutResult.StyleBuilder layoutResult = this.layoutResult;
        GraphSize size;
        if (layoutResult == null) {
            size = null;
        } else {
            size = layoutResult.leftAxisRenderGroup;
        }
        if (size == null) {
            GraphSize.Companion companion = GraphSize.Companion;
            GraphSize.Companion companionAgain = GraphSize.Companion;
            size = GraphSize.EMPTY_SIZE;
        }
        return size;
    }

    public final GraphSize getRightAxisRenderGroup() {
        GraphLayoutResult.StyleBuilder layoutResult = this.layoutResult;
        GraphSize size;
        if (layoutResult == null) {
            size = null;
        } else {
            size = layoutResult.rightAxisRenderGroup;
        }
        if (size == null) {
            GraphSize.Companion companion = GraphSize.Companion;
            GraphSize.Companion companionAgain = GraphSize.Companion;
            size = GraphSize.EMPTY_SIZE;
        }
        return size;
    }

    /** The whole canvas: its left and top, width and height. */
    public final GraphSize getCanvasSize() {
        // The same object getLeftAxisRenderGroup returns, including its EMPTY_SIZE fallback.
        return getLeftAxisRenderGroup();
    }

    /** The plot inside the canvas margins, where series draw. */
    public final GraphSize getPlotSize() {
        // The same as getRightAxisRenderGroup, whose radius and totalHeight drive the bar math
        // below.
        return getRightAxisRenderGroup();
    }

    public final int getLeftAxisLabelCount() {
        GraphLayoutResult.StyleBuilder layoutResult = this.layoutResult;
        return layoutResult == null ? 0 : layoutResult.labelCount;
    }

    public final float getLabelStep() {
        GraphLayoutResult.StyleBuilder layoutResult = this.layoutResult;
        return layoutResult == null ? 0.0F : layoutResult.labelStep;
    }

    public final int getLabelFormat() {
        GraphLayoutResult.StyleBuilder layoutResult = this.layoutResult;
        return layoutResult == null ? 0 : layoutResult.labelFormat;
    }

    public final GraphAxisModel getDefaultAxisStyle() {
        // Uses the primary handler's model, or a new empty model when there is none.
        BaseAxis axis = canvasConfig.primaryHandler;
        GraphAxisModel model;
        if (axis == null) {
            model = null;
        } else {
            model = axis.model;
        }
        return model == null ? new GraphAxisModel() : model;
    }

    public final float getLabelPadding() {
        GraphLayoutResult.StyleBuilder layoutResult = this.layoutResult;
        return layoutResult == null ? 0.0F : layoutResult.labelPadding;
    }

    /**
     * secondary selects the right axis, otherwise the left. A missing model yields a fresh empty one on each call,
     * so stacking data written to it is not kept between calls.
     */
    public final GraphAxisModel getAxisStyle(boolean secondary) {
        // Uses overlayHandler's model when secondary is true and secondaryHandler's otherwise;
        // primaryHandler is not read here.
        GraphService widget = canvasConfig;
        GraphAxisModel model = null;
        if (secondary) {
            BaseAxis axis = widget.overlayHandler;
            if (axis != null) {
                model = axis.model;
            }
            if (model == null) {
                model = new GraphAxisModel();
            }
        } else {
            BaseAxis axis = widget.secondaryHandler;
            if (axis != null) {
                model = axis.model;
            }
            if (model == null) {
                model = new GraphAxisModel();
            }
        }
        return model;
    }

    // Length of the value relative to the axis step, scaled by powers of ten to keep small values precise
    public final float computeStepSize(float value, boolean secondary) {
        // The max factor cancels, so the result equals abs / step * radius: value 5, minValue 0,
        // step 10 and radius 200 give 100.
        GraphAxisModel model = getAxisStyle(secondary);
        float abs = Math.abs(value - model.minValue);
        float valueScale;
        // A zero distance keeps a scale of 0, so the max below comes from the step alone.
        if (abs == 0.0F) {
            valueScale = abs;
        } else {
            double scaled = abs;
            double factor = 1.0;
            double exponent = 2.0;
            // Each pass multiplies the factor by a growing power of ten: for 0.5 the first pass
            // gives factor 100 and scaled 50, ending the loop.
            while (scaled < 1.0) {
                factor *= Math.pow(10.0, exponent);
                scaled *= factor;
                exponent += 1.0;
            }
            valueScale = (float) factor;
        }
        float stepScale = model.step;
        if (stepScale != 0.0F) {
            double scaled = stepScale;
            double factor = 1.0;
            double exponent = 2.0;
            while (scaled < 1.0) {
                factor *= Math.pow(10.0, exponent);
                scaled *= factor;
                exponent += 1.0;
            }
            stepScale = (float) factor;
        }
        // A zero step, as on a category axis or one with under two values, returns 0 before any
        // division.
        if (model.step == 0.0F) {
            return 0.0F;
        }
        float max = Math.max(valueScale, stepScale);
        return abs * max / (model.step * max) * getRightAxisRenderGroup().radius;
    }

    public final kotlin.Pair<Float, Float> stackedBarYAndHeight(int index, int group, float value, boolean secondary) {
        Map<Integer, Float> map = getAxisStyle(secondary).getValuesForGroup(group);
        Float previous = map.get(index - 1);
        // Walks down past missing indexes to the nearest earlier series in this group.
        for (int i = index - 2; previous == null && i >= 0; i--) previous = map.get(i);
        // With no earlier series, the first bar starts from the right group's totalHeight.
        float base = previous == null ? getRightAxisRenderGroup().totalHeight : previous.floatValue();
        float length = computeStepSize(value, secondary);
        // With totalHeight 200, index 0 of length 50 starts at 150, and index 1 of length 30 then
        // starts at 120.
        float start = base - length;
        // Stored so the next index stacks on it; laying out an index again overwrites its entry.
        map.put(index, start);
        return new kotlin.Pair<>(start, length);
    }

    public GraphLayoutCalculator(GraphService canvasConfig) {
        this.canvasConfig = canvasConfig;
        this.canvasType = canvasConfig.getCanvasType();
        // Both spacings start at 16 dp.
        this.maxSpacing = this.minSpacing = DEFAULT_SPACING;
        this.margin = new GraphMargin(0, 0, 0, 0);
    }
}
