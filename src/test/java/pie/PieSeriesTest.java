/*
 * Draws a pie chart from four values through GraphCharts, checks the slices PieSeries built, then
 * taps one slice and checks the redrawn chart. The selection is kept in
 * GraphService.selectedIndex. pie.update(service, 0) builds a new PieRenderModel from it, so the
 * tap must be processed before update is called.
 */
package pie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.graph.view.GraphService;

import com.brabelia.horizonapp.reporting.ui.graph.core.GraphCharts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PieSeriesTest {

    @Test
    public void slicesSweepTheirShareOfTheTotalAndATouchedSliceIsPulledOutAlongItsMiddle() throws Exception {
        GraphService service = GraphCharts.draw(GraphCharts.dataSet("pie", "pie", new float[0], new float[]{1f, 3f, 0f, 4f}));
        PieSeries pie = (PieSeries) service.series.get(0);
        PieRenderModel drawn = (PieRenderModel) pie.currentElement;

        // Clockwise from 360 down, each value's share of 8; the zero gets an empty slice.
        float[][] expected = {{315f, 45f}, {180f, 135f}, {180f, 0f}, {0f, 180f}};
        assertEquals(4, drawn.slices.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], drawn.slices.get(i).startAngle, 0.01f);
            assertEquals(expected[i][1], drawn.slices.get(i).sweepAngle, 0.01f);
            assertEquals(service.paletteColor(i), drawn.slices.get(i).fillPaint.getColor());
        }
        assertNull(drawn.highlight);

        // A touch up and left of the centre, at 247.5 degrees, falls in the second slice.
        RectF pieBounds = pie.getPieBounds();
        // 247.5 is the middle of the second slice, 180 + 135 / 2, and the touch lies a quarter of
        // the bounds' width from the centre, which is inside the pie.
        double middle = Math.toRadians(247.5);
        float x = pieBounds.centerX() + (float) (Math.cos(middle) * pieBounds.width() / 4);
        float y = pieBounds.centerY() + (float) (Math.sin(middle) * pieBounds.width() / 4);
        View content = service.getGraphLayout().mainContentView;
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart form a tap, and idling the main looper
        // then runs whatever the tap posted.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, service.selectedIndex);

        drawn = (PieRenderModel) pie.update(service, 0).element;
        PieSlice pulled = drawn.highlight;
        assertEquals(180f, pulled.startAngle, 0.01f);
        // With a highlight, the touched slice is drawn as highlight and left out of slices, so
        // four slices become three.
        assertEquals(3, drawn.slices.size());
        // The offset has length distance along 247.5 degrees, so each coordinate is that length
        // times the cosine or the sine of the angle.
        float distance = (float) Math.hypot(pulled.offset.x, pulled.offset.y);
        assertEquals(Math.cos(middle) * distance, pulled.offset.x, 0.01f);
        assertEquals(Math.sin(middle) * distance, pulled.offset.y, 0.01f);
        // The centre shows the touched slice's value.
        assertEquals("3.0", drawn.labels.get(drawn.labels.size() - 1).layout.getText().toString());
    }
}
