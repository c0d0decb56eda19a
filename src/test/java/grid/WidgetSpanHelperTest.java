/*
 * Checks how many grid columns a widget spans for each size, device type and orientation, and the
 * pixel width that WidgetWidthCalculator derives from that span. On a phone even a small widget
 * takes the full span of 4.
 */
package grid;

import static org.junit.Assert.assertEquals;

import app.platform.DeviceType;
import app.platform.Orientation;

import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import org.junit.Test;

import sizing.WidgetWidthCalculator;

public class WidgetSpanHelperTest {

    /**
     * Builds a KPI widget that differs only in its size, so among the widget's fields only size
     * can change the span and the width.
     */
    private static WidgetCdl widget(WidgetSize size) {
        return new WidgetCdl("w", "", WidgetType.KPI, size, "", false, null, "", "");
    }

    @Test
    public void tabletSpansFollowSizeAndOrientationAndPhonesTakeTheRow() {
        assertEquals(4, WidgetSpanHelper.spanFor(widget(WidgetSize.SMALL), DeviceType.PHONE, Orientation.LANDSCAPE));
        assertEquals(2, WidgetSpanHelper.spanFor(widget(WidgetSize.SMALL), DeviceType.TABLET, Orientation.PORTRAIT));
        assertEquals(1, WidgetSpanHelper.spanFor(widget(WidgetSize.SMALL), DeviceType.TABLET, Orientation.LANDSCAPE));
        assertEquals(4, WidgetSpanHelper.spanFor(widget(WidgetSize.MEDIUM), DeviceType.TABLET, Orientation.PORTRAIT));
        assertEquals(2, WidgetSpanHelper.spanFor(widget(WidgetSize.MEDIUM), DeviceType.TABLET, Orientation.LANDSCAPE));
        assertEquals(4, WidgetSpanHelper.spanFor(widget(WidgetSize.LARGE), DeviceType.TABLET, Orientation.LANDSCAPE));
        // A small widget on a tablet in landscape spans 1 of 4 columns, so 1200 * 1 / 4 = 300.
        assertEquals(300, WidgetWidthCalculator.calculate(widget(WidgetSize.SMALL), 1200, DeviceType.TABLET, Orientation.LANDSCAPE));
    }
}
