/*
 * Turns a scatter point's stored values into pixel coordinates and a bubble radius, all through
 * the static companion. valueAt guards every read, so a bad index or a values list too short for
 * the position yields null instead of throwing; the mappers pass that null on, and getBubbleRadius
 * answers it with the minimum size. fraction gives a value's share of an axis range, which
 * mapXToPixel scales by depth and adds to width, and mapYToPixel scales by radius and subtracts
 * from totalHeight.
 */
package app.graph.scatter;

import com.brabelia.horizonapp.generated.graphs.GraphScatterConfig;
import com.brabelia.horizonapp.generated.graphs.GraphScatterRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;
import com.brabelia.horizonapp.generated.graphs.GraphValueAxisModel;
import com.brabelia.horizonapp.generated.scatterchart.ScatterChartItemConfig;

import java.util.List;

import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphSize;

/**
 * Places the points of a scatter graph. Point i is the i-th series of the data list; its values
 * are x, y and, for bubbles, a size value. x runs from the x axis minimum at the plot's left edge
 * to its maximum at the right edge, y from the y axis minimum at the bottom to its maximum at the
 * top.
 */
public final class ScatterGeometry {
    public static final Companion companion = new Companion();

    public static final class Companion {
        /** Null when the point or its x value is missing. */
        public final Float mapXToPixel(GraphLayoutCalculator layout, GraphScatterRenderModel model, int index) {
            Float value = valueAt(model, index, 0);
            if (value == null) {
                return null;
            }
            GraphSize plot = layout.getRightAxisRenderGroup();
            // With an x axis from 0 to 100, value 25, width 40 and depth 200, this gives 40 + 0.25
            // * 200 = 90.
            return plot.width + fraction(model.getXAxis(), value) * plot.depth;
        }

        /** Null when the point or its y value is missing. */
        public final Float mapYToPixel(GraphLayoutCalculator layout, GraphScatterRenderModel model, int index) {
            Float value = valueAt(model, index, 1);
            if (value == null) {
                return null;
            }
            GraphSize plot = layout.getRightAxisRenderGroup();
            // With a y axis from 0 to 50, value 10, totalHeight 300 and radius 200, this gives 300
            // - 0.2 * 200 = 260; larger values get smaller pixel y.
            return plot.totalHeight - fraction(model.getYAxis(), value) * plot.radius;
        }

        /**
         * Radius in dp: half the size of the point's item (the item whose id is the series id, else
         * the first). A size value scales it from the item's minimum to its maximum size over the
         * range of size values in the data; without one the minimum size is used.
         */
        public final float getBubbleRadius(GraphScatterConfig config, GraphScatterRenderModel model, int index) {
            List<ScatterChartItemConfig> items = config.getItemConfigs();
            if (items.isEmpty()) {
                return 0.0f;
            }
            ScatterChartItemConfig item = items.get(0);
            // An out-of-range index leaves data null, so the first item is kept.
            GraphSeriesData data = index >= 0 && index < model.getData().getDataList().size() ? model.getData().getDataList().get(index) : null;
            // The loop does not stop at a match, so when several items share the series id, the
            // last one wins.
            for (ScatterChartItemConfig candidate : items) {
                if (data != null && candidate.getItemId().equals(data.getSeriesId())) {
                    item = candidate;
                }
            }
            Float size = valueAt(model, index, 2);
            if (size == null) {
                return item.getMinSize() / 2.0f;
            }
            float min = size;
            float max = size;
            for (GraphSeriesData point : model.getData().getDataList()) {
                // Points without a third value are skipped, so they do not widen the range.
                if (point.getValues().size() > 2 && point.getValues().get(2) != null) {
                    min = Math.min(min, point.getValues().get(2));
                    max = Math.max(max, point.getValues().get(2));
                }
            }
            // For sizes 10, 20 and 40, size 20 gets share (20 - 10) / 30 = 1/3; with min size 8
            // and max size 20 the radius is (8 + 4) / 2 = 6. When all sizes are equal, share is 0
            // and the minimum size is used.
            float share = max > min ? (size - min) / (max - min) : 0.0f;
            return (item.getMinSize() + share * (item.getMaxSize() - item.getMinSize())) / 2.0f;
        }

        private static Float valueAt(GraphScatterRenderModel model, int index, int position) {
            List<GraphSeriesData> points = model.getData().getDataList();
            if (index < 0 || index >= points.size()) {
                return null;
            }
            List<Float> values = points.get(index).getValues();
            return position < values.size() ? values.get(position) : null;
        }

        /** Share of the axis range up to value; the axis values stand in for a missing min or max. */
        private static float fraction(GraphValueAxisModel axis, float value) {
            List<Float> ticks = axis.getValues();
            // With no minimum set and ticks 0, 50 and 100, min becomes 0 and max becomes 100.
            Float min = axis.getMinValue() != null ? axis.getMinValue() : ticks.isEmpty() ? null : ticks.get(0);
            Float max = axis.getMaxValue() != null ? axis.getMaxValue() : ticks.isEmpty() ? null : ticks.get(ticks.size() - 1);
            // Missing bounds or a zero-width range give 0, which places the point at the axis
            // start instead of dividing by zero.
            if (min == null || max == null || max.floatValue() == min.floatValue()) {
                return 0.0f;
            }
            // Values outside the axis range give a share below 0 or above 1, so the point lands
            // outside the plot; nothing here clamps it.
            return (value - min) / (max - min);
        }
    }
}
