/*
 * Checks that a data set queued on GraphService is turned into series, axes and layout metrics, is
 * drawn, and then responds to legend taps, chart taps and selectIndex. Each test goes through
 * GraphCharts.draw, which returns the service after one update pass, and then reads the fields of
 * the service and of its GraphLayout. The line test uses a constant data set with two series and
 * two categories. The horizontal bar test derives its input from the same constant by string
 * replacements that swap the axes and the types.
 */
package com.brabelia.horizonapp.reporting.ui.graph.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;


import app.chart.axis.IndexXAxis;
import app.chart.axis.IndexYAxis;
import app.chart.axis.ValueXAxis;
import app.chart.axis.ValueYAxis;
import app.chart.line.AnimatedLineItem;
import app.chart.line.LineGraphRenderer;
import app.graph.view.GraphService;

import chart.bar.HorizontalBarSeries;

import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;


import graph.ValueLabel;
import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphSize;
import graphs.GraphSeries;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GraphUpdateServiceTest {

    /**
     * There are two categories, Q1 and Q2, and a value axis from 0 to 100. Series s1 (40, 60) and
     * s2 (70, 80) are both lines, each with a legend entry. The horizontal test's replace calls
     * match exact substrings of this text, so changing its spacing or key order makes them match
     * nothing.
     */
    private static final String LINE_DATA_SET = "{\"renderModels\":[{\"type\":\"line\","
            + "\"xAxis\":{\"type\":\"index\",\"position\":\"bottom\",\"values\":[{\"categoryId\":\"c1\",\"value\":\"Q1\"},{\"categoryId\":\"c2\",\"value\":\"Q2\"}]},"
            + "\"yAxis\":{\"type\":\"value\",\"position\":\"left\",\"values\":[0,50,100],\"minValue\":0,\"maxValue\":100},"
            + "\"data\":{\"dataList\":[{\"seriesId\":\"s1\",\"label\":\"NPS\",\"seriesIndex\":0,\"values\":[40,60]},"
            + "{\"seriesId\":\"s2\",\"label\":\"CSAT\",\"seriesIndex\":1,\"values\":[70,80]}]}}],"
            + "\"configResult\":{\"config\":{\"seriesConfigs\":{\"s1\":{\"seriesId\":\"s1\",\"type\":\"line\"},\"s2\":{\"seriesId\":\"s2\",\"type\":\"line\"}}},"
            + "\"rootType\":\"line\",\"eligibleList\":[\"line\"],\"canvasType\":\"normal\",\"legendType\":\"topHorizontal\",\"isSingleSeriesType\":false},"
            + "\"legendItems\":[{\"index\":0,\"color\":\"#FF0000FF\",\"label\":\"NPS\",\"seriesId\":\"s1\"},"
            + "{\"index\":1,\"color\":\"#00FF00FF\",\"label\":\"CSAT\",\"seriesId\":\"s2\"}]}";

    @Test
    public void aQueuedLineDataSetIsBuiltLaidOutAndDrawnAndAHighlightReachesTheChosenSeries() throws Exception {
        GraphService service = GraphCharts.draw(LINE_DATA_SET);
        GraphLayout layout = service.getGraphLayout();

        assertEquals(2, service.getSeriesCount());
        assertTrue(service.series.get(1) instanceof LineGraphRenderer);
        assertTrue(service.primaryHandler instanceof IndexXAxis);
        assertTrue(service.secondaryHandler instanceof ValueYAxis);
        // The value axis is the one the service keeps as primaryAxis, while primaryHandler holds
        // the index axis.
        assertSame(service.secondaryHandler, service.primaryAxis);
        assertFalse(service.syncEnabled);
        assertEquals(0, service.activeIndex);
        // Two categories share the plot width, one step each.
        GraphLayoutCalculator metrics = service.containerSize;
        assertEquals(2, metrics.getDefaultAxisStyle().count);
        assertTrue(metrics.getLabelStep() > 0f);
        // The plot depth is two label steps, one for each category.
        assertEquals(metrics.getPlotSize().depth, 2 * metrics.getLabelStep(), 0.01f);
        assertFalse(service.overlayState.hiddenGroups.isEmpty());
        assertFalse(service.overlayState.leftGroups.isEmpty());
        assertEquals(metrics.getLeftAxisLabelCount(), layout.containerLayout.getLayoutParams().height);
        assertEquals(2, layout.legendView.legendItems.size());

        // The first series is drawn as a line through its values, one point in each category slot.
        AnimatedLineItem line = (AnimatedLineItem) ((GraphSeries) service.series.get(0)).currentElement;
        GraphSize plot = metrics.getPlotSize();
        assertEquals(2, line.lineItem.linePoints.size());
        // Points are measured up from totalHeight in fractions of plot.radius over the 0 to 100
        // axis. A value of 40 sits at totalHeight - 0.4 * radius, and 60 sits at totalHeight - 0.6
        // * radius.
        assertEquals(plot.totalHeight - 0.4f * plot.radius, line.lineItem.linePoints.get(0).y, 0.5f);
        assertEquals(plot.totalHeight - 0.6f * plot.radius, line.lineItem.linePoints.get(1).y, 0.5f);
        // Neighbouring points are one label step apart along x.
        assertEquals(metrics.getLabelStep(), line.lineItem.linePoints.get(1).x - line.lineItem.linePoints.get(0).x, 0.5f);

        // A tap on the second legend entry highlights the second series.
        View entry = new View(layout.getContext());
        // The legend's onClick gets a view tagged 1, and selectedIndex reads 1 afterwards.
        entry.setTag(1);
        layout.legendView.onClick(entry);
        // Idling runs what the click posted to the main thread before the selection is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, service.selectedIndex);
        GraphSeries first = (GraphSeries) service.series.get(0);
        GraphSeries second = (GraphSeries) service.series.get(1);
        // Only the selected series carries sameColumn.
        assertFalse(first.sameColumn);
        assertTrue(second.sameColumn);

        // A tap on the chart over the second category shows the highlighted series' value there.
        float x = line.lineItem.linePoints.get(1).x;
        // A down event and an up event 50 ms later at the same point, at the x of the second line
        // point.
        layout.mainContentView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0));
        layout.mainContentView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 10f, 0));
        ValueLabel shown = service.overlayState.overlayLabel;
        assertTrue(shown.selected);
        assertEquals("Q2", shown.subValue);
        // 80 is s2's value in Q2, so the label shows the highlighted series rather than the first
        // one.
        assertTrue(shown.value.contains("80"));

        // -1 clears the highlight: sameColumn is dropped from the second series, and that series
        // stays enabled.
        service.selectIndex(-1);
        assertFalse(second.sameColumn);
        assertTrue(second.enabled);
        assertEquals(-1, service.selectedIndex);
    }

    @Test
    public void horizontalBarsTakeTheirRowsFromTheLeftAxisAndForwardTheHighlightToIt() throws Exception {
        // Categories on the left, values along the bottom.
        GraphService service = GraphCharts.draw(LINE_DATA_SET
                .replace("\"type\":\"line\",\"xAxis\":{\"type\":\"index\",\"position\":\"bottom\"", "\"type\":\"horizontalBar\",\"yAxis\":{\"type\":\"index\",\"position\":\"left\"")
                .replace("\"yAxis\":{\"type\":\"value\",\"position\":\"left\"", "\"xAxis\":{\"type\":\"value\",\"position\":\"bottom\"")
                .replace("\"type\":\"line\"}", "\"type\":\"bar\"}")
                .replace("\"line\",\"eligibleList\":[\"line\"]", "\"horizontalBar\",\"eligibleList\":[\"horizontalBar\"]"));

        assertTrue(service.isHorizontal());
        // The replacements make the model horizontalBar with bar-type series, so the first series
        // is a HorizontalBarSeries and the handlers swap: the value axis is along x and the index
        // axis along y.
        assertTrue(service.series.get(0) instanceof HorizontalBarSeries);
        assertTrue(service.primaryHandler instanceof ValueXAxis);
        assertTrue(service.secondaryHandler instanceof IndexYAxis);
        // Each of the two category rows is one bar group high; the container holds both.
        GraphLayoutCalculator metrics = service.containerSize;
        // One row is the first series' end offset, and it equals the calculator's label padding.
        float row = ((GraphSeries) service.series.get(0)).getEndOffset(service);
        assertEquals(row, metrics.getLabelPadding(), 0.01f);
        assertEquals(2, metrics.getAxisStyle(false).count);
        // The left axis label count leaves room for both rows.
        assertTrue(metrics.getLeftAxisLabelCount() >= 2 * row);

        // The category labels on the left follow the highlight.
        assertTrue(service.secondaryHandler.invalidTypes.isEmpty());
        // Highlighting index 0 makes the index axis record invalid types, which shows that the
        // highlight reached it.
        service.selectIndex(0);
        assertFalse(service.secondaryHandler.invalidTypes.isEmpty());
    }
}
