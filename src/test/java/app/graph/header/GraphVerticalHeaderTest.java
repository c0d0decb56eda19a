/*
 * Draws a line graph of twelve series with the legend moved to the right edge, then checks how the
 * vertical legend GraphVerticalHeader sizes the graph and handles taps. The legend's measured
 * height sets service.maxItems, and an update pass run by GraphUpdateService then resizes the
 * container off the test thread. The main looper must be idled before the new layout params can be
 * seen. A click on a legend entry reaches the service as selectedIndex and the entries as alpha
 * values.
 */
package app.graph.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;

import app.graph.view.GraphDimens;
import app.graph.view.GraphService;

import com.brabelia.horizonapp.reporting.ui.graph.GraphLayout;
import com.brabelia.horizonapp.reporting.ui.graph.core.GraphCharts;
import com.brabelia.horizonapp.reporting.ui.graph.core.GraphUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GraphVerticalHeaderTest {

    @Test
    public void aRightLegendListsTheSeriesKeepsTheGraphAtLeastAsTallAndSelectsOnTap() throws Exception {
        // Each series has two values, its own index and 10, so all twelve differ and each gets a
        // legend entry.
        float[][] series = new float[12][];
        for (int i = 0; i < series.length; i++) {
            series[i] = new float[]{i, 10f};
        }
        // Swapping the legend position text in the generated data set is how the right-side
        // vertical legend is chosen.
        GraphService service = GraphCharts.draw(GraphCharts.dataSet("line", "line", new float[]{0f, 20f}, series)
                .replace("topHorizontal", "rightVertical"));
        GraphLayout layout = service.getGraphLayout();
        GraphVerticalHeader legend = (GraphVerticalHeader) layout.legendView;
        LinearLayout items = (LinearLayout) legend.getChildAt(0);
        assertEquals(12, items.getChildCount());

        // Twelve entries stand taller than the graph's own height: the legend's height becomes
        // the graph's minimum, and the next pass lays the container out to it.
        assertEquals(items.getMeasuredHeight() + GraphVerticalHeader.Companion.getITEM_SPACING(), service.maxItems);
        assertTrue(service.maxItems > GraphDimens.LARGE_SIZE);
        GraphUpdateService.INSTANCE.onResume();
        // Polls every 20 ms for up to five seconds until the container size reports maxItems,
        // since the update pass runs on another thread and its end can't be awaited directly.
        long end = System.currentTimeMillis() + 5000;
        while (service.containerSize.getLeftAxisLabelCount() != service.maxItems && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The service is paused before idling so that no further passes change the layout while it
        // is checked.
        GraphUpdateService.INSTANCE.onPause();
        // Runs what the update pass queued on the main looper, so the container's layout params
        // are current.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service.maxItems, layout.containerLayout.getLayoutParams().height);

        // A tap on an entry selects its series and dims the other entries.
        items.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, service.selectedIndex);
        // Entries of unselected series drop to an alpha of 0.35, while the tapped one stays at 1.
        assertEquals(0.35f, items.getChildAt(0).getAlpha(), 0f);
        assertEquals(1f, items.getChildAt(2).getAlpha(), 0f);
    }
}
