package app.status;

import app.banner.BannerMessage;
import app.survey2.ValidationResult;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.R;

import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.ViewListUtils;

import java.util.Map;

/**
 * A status is identified by its type string. Text, icon, size, color and action describe how it is
 * shown.
 */
public class Status2 {

    public static final StatusFactory factory = new StatusFactory(null);
    /**
     * Register returns the first instance stored under a type, so these constants hold whichever
     * status of that type was registered first.
     */
    public static final Status2 noConnection = Status2.factory.register(new Status2("NO_CONNECTION",
            ChartUtilsKt.wrapString("error_no_network_connection").get(),
            R.drawable.ic_signal_cellular_connected_no_internet_4_bar_black_24dp, ViewListUtils.toIntDp(24),
            Integer.valueOf(ChartUtilsKt.wrapIndex(R.color.ds_baseTertiary).getColor()), null, 32));
    /**
     * A mask of 48 is 16 plus 32, so both color and action are forced to null.
     */
    public static final Status2 loggedOff = Status2.factory.register(new Status2("LOGGED_OFF", "",
            R.drawable.ic_cancel_black_24dp, ViewListUtils.toIntDp(1), null, null, 48));
    public static final Status2 none = Status2.factory.register(new Status2("NONE", "",
            R.drawable.ic_arrow_back_black_24dp, ViewListUtils.toIntDp(1), null, null, 48));
    /** A widget whose data is not stored: shown on the page in offline mode. */
    public static final Status2 noData = Status2.factory.register(new Status2("NO_DATA",
            ChartUtilsKt.wrapIndex(R.string.widget_nodata_found).getString2(),
            R.drawable.image_empty_report, ViewListUtils.toIntDp(166), null, null, 48));

    public final String type;
    public final String text;
    public final int iconRes;
    public final int iconSize;
    public final Integer color;
    public final ValidationResult action;

    public Status2(String type, String text, int iconRes, int iconSize, Integer color, ValidationResult action) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(text, "text");
        this.type = type;
        this.text = text;
        this.iconRes = iconRes;
        this.iconSize = iconSize;
        this.color = color;
        this.action = action;
    }

    // Bit 16 of mask drops the color, bit 32 drops the action
    public Status2(String type, String text, int iconRes, int iconSize, Integer color, ValidationResult action, int mask) {
        // For example, mask 32 keeps the color and sets action to null. Mask 0 keeps both.
        this(type, text, iconRes, iconSize, ((mask & 16) != 0) ? ((Integer)null) : color, ((mask & 32) != 0) ? ((ValidationResult)null) : action);
    }

    /** The status registered under type, or null: the factory's get under the name callers use. */
    public static Status2 find(String type) {
        return factory.get(type);
    }

    /** The factory's register under the name callers use: the status already held for the type wins. */
    public static Status2 register(Status2 status) {
        return factory.register(status);
    }

    public BannerMessage getInfo() {
        return null;
    }

    public Status2 withText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Only the text changes; every other field is copied as it is.
        return new Status2(type, text, iconRes, iconSize, color, action);
    }

    public static final class StatusFactory {

        public StatusFactory(DefaultConstructorMarker marker) {}

        // Returns the already registered status of the same type, else registers this one
        public final Status2 register(Status2 status) {
            Map<String, Status2> statuses = StatusStore.statuses;
            String type = status.type;
            Status2 existing = statuses.get(type);
            if (existing != null) {
                return existing;
            }
            statuses.put(status.type, status);
            return status;
        }

        /**
         * Returns null for a type that was never registered.
         */
        public final Status2 get(String type) {
            return StatusStore.statuses.get(type);
        }
    }
}
