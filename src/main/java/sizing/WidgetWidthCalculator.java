/*
 * Turns a widget's span into pixels by scaling the root width.
 */
package sizing;

import app.platform.DeviceType;
import app.platform.Orientation;

import com.brabelia.horizonapp.generated.widgets.WidgetCdl;

import grid.WidgetSpanHelper;

/**
 * The width in pixels a widget gets on the dashboard page: its share of the root view's width by
 * the spans WidgetSpanHelper gives it.
 */
public final class WidgetWidthCalculator {

    private WidgetWidthCalculator() {
    }

    public static int calculate(WidgetCdl widget, int rootWidth, DeviceType deviceType, Orientation orientation) {
        int span = WidgetSpanHelper.spanFor(widget, deviceType, orientation);
        // Multiplying before dividing keeps precision: for a 1000 px root, span 1 gives 250 and
        // span 2 gives 500, and for a 1001 px root, span 1 rounds down to 250.
        return rootWidth * span / WidgetSpanHelper.SPAN_COUNT;
    }
}
