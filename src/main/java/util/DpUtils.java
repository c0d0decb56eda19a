/*
 * The static helpers come in three kinds: dp conversions that all end in ProtoUtilKt.dpToPx, one
 * canvas routine for labels that are already laid out, and factories that each build a developer
 * fail-trigger error from an ErrorFactory and a fixed description. getFeatureState reads the
 * supported-feature set from PlatformStores.instance on each call, so its answer follows that set
 * as it changes.
 */
package util;

import android.graphics.Canvas;

import java.util.List;
import java.util.Set;

import app.dashboard4.DashboardAccessDeniedError;
import app.dashboard4.DashboardParsingError;
import app.dashboard4.DashboardUnavailableError;
import app.error.AppError;
import app.error.InboxErrorsKt;
import app.platform.PlatformStores;
import app.util.AndroidHelpers;
import features.Feature;
import features.FeatureState;
import graphs.TextLayoutInfo;
import net.brimeza.InvalidHostException;
import net.brimeza.UnauthorizedException;

/**
 * Sizes given in dp turned into layout pixels (through ProtoUtilKt.dpToPx), and the drawing of
 * laid-out labels.
 */
public final class DpUtils {

    private DpUtils() {
    }

    /** 1.5 at density 2.0 gives 3.0 px. */
    public static float dpToPx(double dp) {
        // The double is narrowed to float first, so any digits beyond float precision are lost
        // before the conversion.
        return ProtoUtilKt.dpToPx((float) dp);
    }

    /** The pixel size truncated toward zero, as a layout size. */
    public static int dpToPx(float dp) {
        // Integer arguments resolve to this overload rather than the double one, because int
        // widens to float as the more specific type. At density 2.625, 3 dp gives 7.875, which is
        // returned as 7.
        return (int) dpToPx((double) dp);
    }

    /** A whole dp size in layout pixels, as ViewListUtils.toIntDp gives it. */
    public static int toIntDp(int dp) {
        return ViewListUtils.toIntDp(dp);
    }

    /**
     * Draws each label with its layout's horizontal centre at x and its top at y, in list order.
     */
    public static void drawTextLayouts(List<TextLayoutInfo> layouts, Canvas canvas) {
        for (TextLayoutInfo info : layouts) {
            // save and restoreToCount bracket each label, so one label's translate never shifts
            // the next.
            int save = canvas.save();
            // Float division keeps half pixels: a layout 81 wide with x at 100 starts drawing at
            // 59.5.
            canvas.translate(info.x - info.layout.getWidth() / 2f, info.y);
            info.layout.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    // The inbox's developer fail triggers, which the inbox worker and the message page check
    // before their requests.

    public static AppError getInboxNetworkError(AppError.ErrorFactory factory) {
        return InboxErrorsKt.connection(factory);
    }

    public static AppError getInboxDownloadError(AppError.ErrorFactory factory) {
        return InboxErrorsKt.emptyInbox(factory);
    }

    public static AppError getInboxAuthError(AppError.ErrorFactory factory) {
        return InboxErrorsKt.malLogin(factory);
    }

    // The download fail triggers of the widgets, comments, data grids and tables.

    public static AppError getWidgetError(AppError.ErrorFactory factory) {
        // The four download triggers differ only in the description text passed to ofDescription.
        return factory.ofDescription("Widget Download Error");
    }

    public static AppError getCommentError(AppError.ErrorFactory factory) {
        return factory.ofDescription("Comment Download Error");
    }

    public static AppError getDataGridError(AppError.ErrorFactory factory) {
        return factory.ofDescription("Data Grid Download Error");
    }

    public static AppError getTableError(AppError.ErrorFactory factory) {
        return factory.ofDescription("Table Download Error");
    }

    public static AppError getInboxHostError(AppError.ErrorFactory factory) {
        // Each call constructs a new exception before getOrCreate runs, whether or not getOrCreate
        // uses it.
        return factory.getOrCreate("Inbox Invalid Host", new InvalidHostException());
    }

    // The dashboard download's developer fail triggers.

    public static AppError dashboardAccessError(AppError.ErrorFactory factory) {
        return factory.getOrCreate("No Permission to View Dashboard", new DashboardAccessDeniedError());
    }

    public static AppError dashboardNotFoundError(AppError.ErrorFactory factory) {
        return factory.getOrCreate("Dashboard No Longer Available", new DashboardUnavailableError());
    }

    /** The dashboard host is not known. */
    public static AppError dashboardUnknownError(AppError.ErrorFactory factory) {
        return factory.getOrCreate("Dashboard Invalid Host", new InvalidHostException());
    }

    // The widget data download's developer fail triggers.

    public static AppError widgetAccessError(AppError.ErrorFactory factory) {
        return factory.getOrCreate("Widget Unauthorized", new UnauthorizedException());
    }

    public static AppError widgetParseError(AppError.ErrorFactory factory) {
        return factory.getOrCreate("Widget Parse Error", new DashboardParsingError());
    }

    public static AppError widgetDataError(AppError.ErrorFactory factory) {
        // This uses the same "Widget Download Error" description as getWidgetError, so the two
        // triggers cannot be told apart by their description.
        return getWidgetError(factory);
    }

    /**
     * A feature is restricted once the server has sent its list of supported features and that
     * list leaves the feature out. Before any list arrives nothing is restricted.
     */
    public static FeatureState getFeatureState(Feature feature) {
        Set<String> supported = AndroidHelpers.getSupportedFeatures(PlatformStores.instance).getValue();
        // An empty set counts as no list at all. With {"charts", "inbox"}, a feature named
        // "comments" is RESTRICTED, and its name must match an entry exactly because contains uses
        // equals.
        return supported == null || supported.isEmpty() || supported.contains(feature.getName())
                ? FeatureState.AVAILABLE : FeatureState.RESTRICTED;
    }
}
