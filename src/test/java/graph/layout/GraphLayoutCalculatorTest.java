/*
 * Checks how GraphLayoutCalculator turns values into pixel heights and how TickVisibilityMask
 * thins axis labels, using a GraphService with an empty config and an empty formatter registry.
 * setUp gives the service two value axes, -50..50 and 0..10. It also replaces the calculator's
 * layoutResult with a fixed plot, so every expected number below follows from those ranges and
 * that plot. AppContextHolder gets the application context before the GraphService is built.
 */
package graph.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import app.chart.axis.TickVisibilityMask;
import app.chart.axis.ValueYAxis;
import app.graph.view.GraphService;

import com.brabelia.horizonapp.generated.graphs.GraphAxisPositionType;
import com.brabelia.horizonapp.generated.graphs.GraphAxisSetType;
import com.brabelia.horizonapp.generated.graphs.GraphConfig;
import com.brabelia.horizonapp.generated.graphs.GraphValueAxisModel;
import com.brabelia.horizonapp.generated.graphs.GraphYAxisConfig;

import formatter.FormatterRegistry;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Pair;

import net.brimeza.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GraphLayoutCalculatorTest {

    private GraphService service;
    private GraphLayoutCalculator metrics;

    @Before
    public void setUp() {
        AppContextHolder.appContext = ApplicationProvider.getApplicationContext();
        service = new GraphService(new GraphConfig(), new FormatterRegistry(Collections.emptyMap()));
        // In the tests below, computeStepSize with the flag false works on this -50..50 range.
        service.secondaryHandler = valueAxis(-50f, 0f, 50f);
        // With the flag true, the calculator works on this 0..10 range instead.
        service.overlayHandler = valueAxis(0f, 10f);
        metrics = new GraphLayoutCalculator(service);
        // A plot 300 wide and 200 high, 20 below the canvas top; 10 labels thinned to every third.
        metrics.layoutResult = new GraphLayoutResult.StyleBuilder(3, 30f, 0f, GraphSize.EMPTY_SIZE, new GraphSize(40f, 20f, 300f, 200f), 10);
    }

    /**
     * Builds a left value axis whose model holds the given values; the first value and the last
     * value bound the range the calculator uses.
     */
    private ValueYAxis valueAxis(Float... values) {
        ValueYAxis axis = new ValueYAxis(GraphAxisPositionType.LEFT, new GraphYAxisConfig());
        axis.model = new GraphAxisModel(new GraphValueAxisModel(GraphAxisSetType.VALUE, GraphAxisPositionType.LEFT, Arrays.asList(values), null, null), "", service);
        return axis;
    }

    @Test
    public void valuesTakeTheirShareOfTheAxisRangeAndStackedBarsStartOnThePreviousIndex() {
        // The range runs from the first axis value over first-to-last: -50..50 on 200 px.
        assertEquals(100f, metrics.computeStepSize(0f, false), 0.01f);
        // 50 is the top of the range: (50 - -50) / 100 * 200 = 200, the full plot height.
        assertEquals(200f, metrics.computeStepSize(50f, false), 0.01f);
        // The secondary axis keeps its own range: 5 of 0..10 is half the height.
        assertEquals(100f, metrics.computeStepSize(5f, true), 0.01f);

        // The first bar stands on the plot bottom (20 + 200), the next starts where it ends.
        Pair<Float, Float> first = metrics.stackedBarYAndHeight(0, 1, -25f, false);
        // -25 lies 25 above the axis start of -50, a quarter of the 100-wide range, so the bar is
        // 50 px high and its top is 220 - 50 = 170.
        assertEquals(170f, first.getFirst(), 0.01f);
        assertEquals(50f, first.getSecond(), 0.01f);
        // This call depends on the previous one in the same group. The value 0 is 100 px high and
        // is stacked on the first bar's top, so 170 - 100 = 70.
        Pair<Float, Float> second = metrics.stackedBarYAndHeight(1, 1, 0f, false);
        assertEquals(70f, second.getFirst(), 0.01f);
        // Another group starts again from the bottom.
        assertEquals(170f, metrics.stackedBarYAndHeight(0, 2, -25f, false).getFirst(), 0.01f);
    }

    @Test
    public void axisLabelsAreThinnedToEveryStepSoThatTheLastOneShows() {
        TickVisibilityMask mask = new TickVisibilityMask(metrics, 10);
        // With ten labels the last index is 9, and counting back from it in threes shows 9, 6, 3
        // and 0.
        for (int i : new int[]{0, 3, 6, 9}) {
            assertFalse(mask.isHidden(i));
        }
        for (int i : new int[]{1, 2, 4, 8}) {
            assertTrue(mask.isHidden(i));
        }
        // Eleven labels: 10 is the last, so 1, 4, 7 and 10 show.
        TickVisibilityMask eleven = new TickVisibilityMask(metrics, 11);
        assertFalse(eleven.isHidden(10));
        // Counting back from 10 in threes gives 10, 7, 4 and 1, so index 0 is hidden here even
        // though it shows with ten labels.
        assertTrue(eleven.isHidden(0));
    }
}
