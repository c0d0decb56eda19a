/*
 * Maps a widget's size, the device type and the orientation to a column span out of SPAN_COUNT.
 * WidgetWidthCalculator divides the root width by SPAN_COUNT, so these spans become pixel widths.
 */
package grid;

import app.platform.DeviceType;
import app.platform.Orientation;

import com.brabelia.horizonapp.generated.widgets.WidgetCdl;

/**
 * How many of the dashboard grid's 4 spans a widget takes. Phones show one widget a row. On
 * tablets LARGE takes the whole row, MEDIUM the whole row in portrait and half in landscape,
 * SMALL half in portrait and a quarter in landscape, HALFWIDTH always half.
 */
public final class WidgetSpanHelper {

    public static final int SPAN_COUNT = 4;

    private WidgetSpanHelper() {
    }

    public static int spanFor(WidgetCdl model, DeviceType deviceType, Orientation orientation) {
        // Every device type other than TABLET takes the full 4 spans.
        if (deviceType != DeviceType.TABLET) {
            return SPAN_COUNT;
        }
        // Any orientation other than PORTRAIT is treated as landscape.
        boolean portrait = orientation == Orientation.PORTRAIT;
        // A null size from getSize makes this enum switch throw NullPointerException.
        switch (model.getSize()) {
            case SMALL:
                return portrait ? 2 : 1;
            case MEDIUM:
                return portrait ? SPAN_COUNT : 2;
            case HALFWIDTH:
                return 2;
            // Every size not matched above falls here and fills the row.
            default:
                return SPAN_COUNT;
        }
    }
}
