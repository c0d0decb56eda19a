/*
 * Checks the fill polygons of area series. Line points sit at each value's fraction of plot.radius
 * above plot.totalHeight. A plain area is filled down to the canvas bottom. A stacked area is the
 * band between its own line and the line of the series stacked below it. Each series'
 * GraphPathData is read from the current element of that series in the drawn service.
 */
package app.chart.line;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.PointF;

import app.graph.view.GraphService;

import com.brabelia.horizonapp.reporting.ui.graph.core.GraphCharts;

import graph.layout.GraphSize;
import graphs.GraphSeries;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AreaSeriesTest {

    /**
     * Reads the line and area point lists of the series at the given index.
     */
    private static GraphPathData path(GraphService service, int series) {
        return ((AnimatedLineItem) ((GraphSeries) service.series.get(series)).currentElement).lineItem;
    }

    private static void assertPoint(float x, float y, PointF point) {
        assertEquals(x, point.x, 0.01f);
        assertEquals(y, point.y, 0.01f);
    }

    @Test
    public void anAreaIsFilledFromItsLineDownToTheBaseline() throws Exception {
        // On the 0 to 100 axis, the values 25 and 75 are fractions 0.25 and 0.75 of the plot
        // height.
        GraphService service = GraphCharts.draw(GraphCharts.dataSet("area", "area", new float[]{0f, 100f}, new float[]{25f, 75f}));
        GraphSize plot = service.containerSize.getPlotSize();
        // The fill's baseline is the canvas bottom, not the plot's bottom row.
        float bottom = service.containerSize.getCanvasSize().totalHeight;
        List<PointF> line = path(service, 0).linePoints;
        assertEquals(plot.totalHeight - 0.25f * plot.radius, line.get(0).y, 0.01f);
        assertEquals(plot.totalHeight - 0.75f * plot.radius, line.get(1).y, 0.01f);

        // Along the line, down from its last point, back along the baseline and up to its start.
        List<PointF> fill = path(service, 0).areaPoints;
        // Five points: the two line points, the two baseline corners in reverse, then the first
        // line point again to close the shape.
        assertEquals(5, fill.size());
        assertPoint(line.get(1).x, bottom, fill.get(2));
        assertPoint(line.get(0).x, bottom, fill.get(3));
        assertPoint(line.get(0).x, line.get(0).y, fill.get(4));
    }

    @Test
    public void aStackedAreaIsTheBandBetweenItsLineAndTheLineOfTheSeriesBelow() throws Exception {
        // The second series stacks on the first: 20 + 30 = 50 and 40 + 10 = 50, so its line is
        // flat at half height.
        GraphService service = GraphCharts.draw(GraphCharts.dataSet("areaStack", "area", new float[]{0f, 100f},
                new float[]{20f, 40f}, new float[]{30f, 10f}));
        GraphSize plot = service.containerSize.getPlotSize();
        List<PointF> below = path(service, 0).linePoints;
        List<PointF> line = path(service, 1).linePoints;
        assertEquals(plot.totalHeight - 0.5f * plot.radius, line.get(0).y, 0.01f);
        assertEquals(plot.totalHeight - 0.5f * plot.radius, line.get(1).y, 0.01f);

        // Left to right along its own line, then back right to left along the line below.
        List<PointF> band = path(service, 1).areaPoints;
        // Four points: two along its own line, then two back along the line below. There is no
        // repeated closing point.
        assertEquals(4, band.size());
        assertPoint(line.get(1).x, line.get(1).y, band.get(1));
        assertPoint(below.get(1).x, below.get(1).y, band.get(2));
        assertPoint(below.get(0).x, below.get(0).y, band.get(3));
    }
}
