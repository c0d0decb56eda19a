/*
 * Checks chart axis layout on charts drawn by GraphCharts.draw from a JSON data set. Sizes come
 * from service.containerSize, and the drawn axes come from the service's primary and secondary
 * handlers. The first test covers the value axis: range, tick spacing, label rows, tick-mark
 * bounds, and where series values land. The second covers the category axis: slot width, label
 * thinning when slots are narrower than a label, and label positions. Plot heights are read as
 * plot.totalHeight for the bottom row, plot.height for the top row, and plot.radius for the span
 * between them.
 */
package app.chart.axis;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.RectF;

import app.chart.line.AnimatedLineItem;
import app.graph.view.GraphService;

import com.brabelia.horizonapp.reporting.ui.graph.core.GraphCharts;

import graph.layout.GraphAxisModel;
import graph.layout.GraphLayoutCalculator;
import graph.layout.GraphSize;
import graphs.GraphSeries;
import graphs.TextLayoutInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AxisTicksTest {

    @Test
    public void valueTicksSpanTheRangeFromFirstToLastAndAValueOnATickIsDrawnAtItsHeight() throws Exception {
        // The first array is the tick values and the second is the series values. The replace
        // inserts a y-axis config with tick lines before seriesConfigs, so tick marks are drawn.
        GraphService service = GraphCharts.draw(GraphCharts.dataSet("line", "line", new float[]{-50f, 0f, 50f, 100f}, new float[]{0f, 100f})
                .replace("\"seriesConfigs\"", "\"yAxis\":{\"tickLine\":true},\"seriesConfigs\""));
        GraphLayoutCalculator metrics = service.containerSize;
        GraphSize plot = metrics.getPlotSize();

        // The range starts at the first tick and spans to the last: -50 over 150.
        GraphAxisModel range = metrics.getAxisStyle(false);
        // The range starts at the first tick (-50), and the field named step holds the full span
        // from -50 to 100, which is 150.
        assertEquals(-50f, range.minValue, 0f);
        assertEquals(150f, range.step, 0f);
        // Four ticks leave three gaps, so one step in pixels is a third of plot.radius.
        assertEquals(plot.radius / 3, metrics.computeStepSize(0f, false), 0.01f);

        // One label per tick, in tick order from the plot bottom up, evenly spaced and centred on
        // its row.
        List<TextLayoutInfo> labels = ((AxisPathDrawable) service.secondaryHandler.currentElement).layouts;
        assertEquals(4, labels.size());
        for (int i = 0; i < 4; i++) {
            TextLayoutInfo label = labels.get(i);
            assertEquals(range.labels.get(i), label.layout.getText().toString());
            // Row i lies i thirds of the span above the bottom. For example, i = 0 is
            // plot.totalHeight, and i = 3 is plot.totalHeight - plot.radius, the top row.
            float row = plot.totalHeight - i * plot.radius / 3;
            // label.y is the top of the text. Adding half the text height and the border width
            // gives the label's centre, which must equal its row.
            assertEquals(row, label.y + label.layout.getHeight() / 2f + AxisStyles.borderWidth, 0.01f);
        }

        // The series' values 0 and 100 land on the rows of the ticks 0 and 100.
        AnimatedLineItem line = (AnimatedLineItem) ((GraphSeries) service.series.get(0)).currentElement;
        // Value 0 is 50 above the minimum of -50. 50/150 of the span is one third, so it sits on
        // the second row from the bottom.
        assertEquals(plot.totalHeight - plot.radius / 3, line.lineItem.linePoints.get(0).y, 0.01f);
        // Value 100 is the last tick, so it lands on the top row, plot.height.
        assertEquals(plot.height, line.lineItem.linePoints.get(1).y, 0.01f);

        // The tick marks run tickLength outward from the axis, from the bottom row to the top one.
        RectF ticks = new RectF();
        ((AxisPathDrawable) service.secondaryHandler.currentElement).path.computeBounds(ticks, true);
        YAxisRenderer axis = (YAxisRenderer) service.secondaryHandler;
        // Tick marks run from tickLength left of the axis's right edge up to that edge.
        assertEquals(axis.totalWidth - AxisStyles.tickLength, ticks.left, 0.01f);
        assertEquals(axis.totalWidth, ticks.right, 0.01f);
        // Both ends of the tick path are offset by half a line width from the top and bottom rows.
        assertEquals(plot.height + AxisStyles.halfLineWidth, ticks.top, 0.01f);
        assertEquals(plot.totalHeight + AxisStyles.halfLineWidth, ticks.bottom, 0.01f);
    }

    @Test
    public void categoryLabelsSitUnderTheirSlotsAndWhenCrowdedEveryNthShowsEndingOnTheLast() throws Exception {
        // Forty zero values make forty categories, labelled Q1 to Q40.
        float[] values = new float[40];
        GraphService service = GraphCharts.draw(GraphCharts.dataSet("line", "line", new float[]{0f, 100f}, values));
        GraphLayoutCalculator metrics = service.containerSize;
        // getLabelStep is the width of one category slot.
        float step = metrics.getLabelStep();

        // Forty categories share the plot width; a label needs minLabelWidth, so only every
        // labelFormat-th one shows.
        assertEquals(metrics.getPlotSize().depth / 40, step, 0.01f);
        // One more than the number of slots a minimum-width label fills. For example, a
        // minLabelWidth of 50 with a step of 12 gives 4 + 1 = 5.
        int every = (int) (AxisStyles.minLabelWidth / step) + 1;
        assertEquals(every, metrics.getLabelFormat());

        List<TextLayoutInfo> labels = ((AxisPathDrawable) service.primaryHandler.currentElement).layouts;
        // The first shown index is chosen so the last shown is 39. With every = 5, first is 4,
        // showing 4, 9, … 39, which is (39 - 4) / 5 + 1 = 8 labels.
        int first = 39 % every;
        assertEquals((39 - first) / every + 1, labels.size());
        for (int n = 0; n < labels.size(); n++) {
            int category = first + n * every;
            TextLayoutInfo label = labels.get(n);
            assertEquals("Q" + (category + 1), label.layout.getText().toString());
            // The label x is the plot's left edge plus whole slots plus half a slot, which is the
            // centre of the category's slot.
            assertEquals(metrics.getPlotSize().width + step * category + step / 2, label.x, 0.01f);
            // Labels sit axisExtent below the canvas bottom.
            assertEquals(metrics.getCanvasSize().totalHeight + ((XAxis) service.primaryHandler).axisExtent, label.y, 0.01f);
        }
        assertEquals("Q40", labels.get(labels.size() - 1).layout.getText().toString());
    }
}
