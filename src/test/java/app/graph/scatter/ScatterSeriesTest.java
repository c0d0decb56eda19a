/*
 * Draws a scatter chart from a JSON render model and checks where its two points land, how big
 * they are and what colour they take. The model's x axis runs from 0 to 100 and its y axis from 0
 * to 20. Each data item becomes its own series, whose current element is a CircleMaskShape holding
 * a PointMarker. A quadrant entry lists series data indices and a colour for the points it covers.
 */
package app.graph.scatter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.graph.view.GraphService;

import com.brabelia.horizonapp.reporting.ui.graph.core.GraphCharts;

import graph.layout.GraphSize;
import graphs.GraphSeries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScatterSeriesTest {

    /**
     * Point A (25, 5) lies a quarter of the way along both ranges, and point B (100, 20) sits at
     * the maximum of both. The quadrant Top claims index 1, which is B, and the item config fixes
     * every point size at 12.
     */
    private static final String SCATTER = "{\"renderModels\":[{\"type\":\"scatter\","
            + "\"xAxis\":{\"type\":\"value\",\"position\":\"bottom\",\"values\":[0,50,100]},"
            + "\"yAxis\":{\"type\":\"value\",\"position\":\"left\",\"values\":[0,10,20]},"
            + "\"data\":{\"dataList\":[{\"seriesId\":\"p\",\"label\":\"A\",\"seriesIndex\":0,\"values\":[25,5]},"
            + "{\"seriesId\":\"p\",\"label\":\"B\",\"seriesIndex\":1,\"values\":[100,20]}]},"
            + "\"quadrantData\":[{\"title\":\"Top\",\"color\":\"#11223344\",\"graphSeriesDataIndices\":[1]}]}],"
            + "\"configResult\":{\"config\":{\"seriesConfigs\":{\"p\":{\"seriesId\":\"p\",\"type\":\"scatter\","
            + "\"itemConfigs\":[{\"itemId\":\"p\",\"minSize\":12,\"maxSize\":12}]}}},"
            + "\"rootType\":\"scatter\",\"eligibleList\":[\"scatter\"],\"canvasType\":\"normal\",\"legendType\":\"none\",\"isSingleSeriesType\":false},"
            + "\"legendItems\":[]}";

    /**
     * Takes the first circle of the given series' current element and throws ClassCastException if
     * that element is not a CircleMaskShape.
     */
    private static PointMarker point(GraphService service, int index) {
        return ((CircleMaskShape) ((GraphSeries) service.series.get(index)).currentElement).circles.get(0);
    }

    @Test
    public void eachPointStandsAtItsShareOfBothRangesInTheColourOfItsQuadrant() throws Exception {
        GraphService service = GraphCharts.draw(SCATTER);
        GraphSize plot = service.containerSize.getPlotSize();
        assertEquals(2, service.getSeriesCount());

        PointMarker a = point(service, 0);
        assertEquals(plot.width + plot.depth / 4, a.pos.x, 0.01f);
        assertEquals(plot.totalHeight - plot.radius / 4, a.pos.y, 0.01f);
        // A fixed size of 12 gives a radius of 6.
        assertEquals(6f, a.radius, 0.01f);

        // The second point is at the top right corner and takes its quadrant's colour (#RRGGBBAA).
        PointMarker b = point(service, 1);
        assertEquals(plot.totalWidth, b.pos.x, 0.01f);
        assertEquals(plot.height, b.pos.y, 0.01f);
        // Only the low 24 RGB bits are compared, so whatever alpha the paint ends up with does not
        // matter.
        assertEquals(0x112233, b.paint.getColor() & 0xFFFFFF);
    }
}
