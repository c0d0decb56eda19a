/*
 * Draws bar charts through GraphCharts and checks the rectangles each series' BarDrawable holds
 * against the sizes from GraphLayoutCalculator. In these checks the plot size's totalHeight is the
 * vertical baseline, and radius is the height of the full value range for vertical bars. depth is
 * the length of the value range for horizontal bars. The plot's width or height is where the
 * category slots start, and labelStep or labelPadding is the size of one slot. Each test feeds
 * axis values followed by one value array per series, and compares edges within 0.01.
 */
package chart.bar;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.RectF;

import app.graph.view.GraphService;

import com.brabelia.horizonapp.reporting.ui.graph.core.GraphCharts;

import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphSize;
import graphs.GraphSeries;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarSeriesTest {

    /**
     * Takes the series by index from the service and casts its current element to BarDrawable. Its
     * rects hold one rectangle per category, in category order.
     */
    private static List<RectF> bars(GraphService service, int series) {
        return ((BarDrawable) ((GraphSeries) service.series.get(series)).currentElement).rects;
    }

    @Test
    public void clusteredBarsStandSideBySideOnTheirCategoryAndRiseToTheirValue() throws Exception {
        // The axis runs from 0 to 100, so a value's share of radius is value / 100. Series one has
        // 30 and 60, series two has 90 and 45.
        GraphService service = GraphCharts.draw(GraphCharts.dataSet("verticalBar", "bar", new float[]{0f, 50f, 100f},
                new float[]{30f, 60f}, new float[]{90f, 45f}));
        GraphLayoutCalculator metrics = service.containerSize;
        GraphSize plot = metrics.getPlotSize();
        float[][] values = {{30f, 60f}, {90f, 45f}};
        for (int category = 0; category < 2; category++) {
            RectF first = bars(service, 0).get(category);
            RectF second = bars(service, 1).get(category);
            for (int s = 0; s < 2; s++) {
                RectF bar = bars(service, s).get(category);
                // The top edge is the baseline minus the value's share of radius. For 60 that is
                // totalHeight − 0.6 × radius.
                assertEquals(plot.totalHeight - values[s][category] / 100f * plot.radius, bar.top, 0.01f);
                // Every clustered bar ends at the canvas's total height.
                assertEquals(metrics.getCanvasSize().totalHeight, bar.bottom, 0.01f);
            }
            // Equal widths, one 2 * gapSize apart, the pair centred on the category's slot.
            assertEquals(first.width(), second.width(), 0.01f);
            assertEquals(first.right + 2 * VerticalBarSeries.gapSize, second.left, 0.01f);
            // The slot centre for category 1 with step s is plot.width + 1.5 × s, and the pair of
            // bars must be centred on it.
            float center = plot.width + metrics.getLabelStep() * (category + 0.5f);
            assertEquals(center, (first.left + second.right) / 2f, 0.01f);
        }
    }

    @Test
    public void stackedBarsStartWhereTheSeriesBelowEnds() throws Exception {
        // Axis from 0 to 100. Series one has 30 and 50, series two has 20 and 40.
        GraphService service = GraphCharts.draw(GraphCharts.dataSet("verticalBarStacked", "bar", new float[]{0f, 100f},
                new float[]{30f, 50f}, new float[]{20f, 40f}));
        GraphSize plot = service.containerSize.getPlotSize();
        for (int category = 0; category < 2; category++) {
            RectF below = bars(service, 0).get(category);
            RectF above = bars(service, 1).get(category);
            assertEquals(plot.totalHeight, below.bottom, 0.01f);
            // The upper segment starts where the lower one ends and shares its left edge.
            assertEquals(below.top, above.bottom, 0.01f);
            assertEquals(below.left, above.left, 0.01f);
        }
        // Each segment's height is its own share: 30 gives 0.3 × radius and 20 gives 0.2 × radius.
        assertEquals(0.3f * plot.radius, bars(service, 0).get(0).height(), 0.01f);
        assertEquals(0.2f * plot.radius, bars(service, 1).get(0).height(), 0.01f);
        // Category 1 stacks 50 + 40 = 90, so its top is 0.9 × radius above the baseline.
        assertEquals(plot.totalHeight - 0.9f * plot.radius, bars(service, 1).get(1).top, 0.01f);
    }

    @Test
    public void horizontalBarsRunFromTheAxisToTheirShareOfTheValueRange() throws Exception {
        // Axis from 0 to 200, so 50 is a quarter of depth and 150 is three quarters.
        GraphService service = GraphCharts.draw(GraphCharts.dataSet("horizontalBar", "bar", new float[]{0f, 200f},
                new float[]{50f, 150f}));
        GraphSize plot = service.containerSize.getPlotSize();
        List<RectF> rows = bars(service, 0);
        // Bars start at the value axis, which sits at the plot's width.
        assertEquals(plot.width, rows.get(0).left, 0.01f);
        assertEquals(plot.width + plot.depth / 4, rows.get(0).right, 0.01f);
        assertEquals(plot.width + plot.depth * 3 / 4, rows.get(1).right, 0.01f);
        // The second category's row lies below the first's, one row height further down.
        assertEquals(service.containerSize.getLabelPadding(), rows.get(1).top - rows.get(0).top, 0.01f);
    }

    @Test
    public void stackedHorizontalBarsContinueWhereTheSeriesBeforeEndsCentredOnTheirRow() throws Exception {
        GraphService service = GraphCharts.draw(GraphCharts.dataSet("horizontalBarStacked", "bar", new float[]{0f, 100f},
                new float[]{30f, 50f}, new float[]{20f, 40f}));
        GraphLayoutCalculator metrics = service.containerSize;
        GraphSize plot = metrics.getPlotSize();
        for (int row = 0; row < 2; row++) {
            RectF first = bars(service, 0).get(row);
            RectF second = bars(service, 1).get(row);
            assertEquals(plot.width, first.left, 0.01f);
            assertEquals(first.right, second.left, 0.01f);
            // The centre of row r with padding p is plot.height + (r + 0.5) × p.
            float center = plot.height + metrics.getLabelPadding() * (row + 0.5f);
            assertEquals(center, first.centerY(), 0.01f);
            assertEquals(center, second.centerY(), 0.01f);
        }
        // 30 on a 0 to 100 axis is 0.3 × depth. In row 1 the second series adds 40, which is 0.4 ×
        // depth, starting after the first series' 50.
        assertEquals(0.3f * plot.depth, bars(service, 0).get(0).width(), 0.01f);
        assertEquals(0.4f * plot.depth, bars(service, 1).get(1).width(), 0.01f);
    }

    @Test
    public void aStackedSegmentAfterANullValueStacksOnTheLastSegmentDrawn() throws Exception {
        // NaN is written into the JSON and then replaced by null, so the middle series reaches the
        // chart as a missing value rather than a number.
        for (String type : new String[]{"verticalBarStacked", "horizontalBarStacked"}) {
            // The middle series has no value on the row, so the third stacks on the first.
            GraphService service = GraphCharts.draw(GraphCharts.dataSet(type, "bar", new float[]{0f, 100f},
                    new float[]{30f}, new float[]{Float.NaN}, new float[]{20f}).replace("NaN", "null"));
            RectF first = bars(service, 0).get(0);
            RectF third = bars(service, 2).get(0);
            // Vertical stacks grow upward, so the third segment's bottom meets the first one's
            // top; horizontal stacks grow to the right.
            if (type.startsWith("vertical")) {
                assertEquals(type, first.top, third.bottom, 0.01f);
            } else {
                assertEquals(type, first.right, third.left, 0.01f);
            }
        }
    }
}
