/*
 * Turns an exception into an error or warning banner and sets the icon and colour for each banner
 * type. fromException logs the exception first, with a different logging call for each case. The
 * code that logging call returns goes into EventDetails along with a dialog title and message. It
 * then picks the banner text and type from the exception's class. The constructor maps the type's
 * ordinal to a colour and icon resource, so every banner built here carries its dialog details,
 * text, icon and colour.
 */
package app.banner;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.generated.core.EventLogType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import app.logging.EventLogger;
import kotlin.NoWhenBranchMatchedException;
import net.brimeza.ConnectionUnavailableException;
import net.brimeza.InvalidHostException;
import ui.banner.MessageType;
import util.ChartUtilsKt;

public final class BannerMessage {
    public static final Companion Companion = new Companion(null);
    /**
     * Log code plus dialog title and message built in fromException; the constructor stores it
     * without a null check.
     */
    public final EventDetails dialog;
    public final int iconRes;
    public final int colorRes;
    public final String text;

    public static final class Companion {
        public Companion(DefaultConstructorMarker sentinelKey) {
        }

        /**
         * Always returns a banner, and always logs first. A ConnectionUnavailableException gives a
         * WARNING banner. Every other exception gives an ERROR banner.
         */
        public final BannerMessage fromException(Exception exception, String origin, String description) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            boolean z = exception instanceof ConnectionUnavailableException;
            EventLogger eventLogger = EventLogger.INSTANCE;
            String eventStringCode;
            if (z) {
                // A lost connection is logged at info level rather than as an error. With no
                // description, the exception's toString() is used as the text.
                eventStringCode = eventLogger.logInfo(description == null ? exception.toString() : description, origin);
            } else if (description != null) {
                eventStringCode = eventLogger.logError(description, exception, origin);
            } else {
                Intrinsics.checkNotNullParameter(exception, "error");
                String message = exception.getMessage();
                // With no description, the exception's own message is used, or "Exception thrown"
                // when it is null. It is saved as an ERROR event with an empty extra map.
                eventStringCode = eventLogger.saveEventLog(origin, message == null ? "Exception thrown" : message, EventLogType.ERROR, MapsKt.emptyMap(), exception);
            }
            // These defaults hold unless a branch below overrides them. An invalid host keeps the
            // ERROR type and the generic detail, but its banner text and title both come from the
            // same invalid-host key.
            MessageType messageType = MessageType.ERROR;
            String title = ChartUtilsKt.wrapString("dialog_detailed_title_something_went_wrong").resolve();
            String detail = ChartUtilsKt.wrapString("dialog_detailed_message_something_went_wrong").resolve();
            String bannerText;
            if (z) {
                bannerText = ChartUtilsKt.wrapString("error_no_network_connection").resolve();
                title = ChartUtilsKt.wrapString("dialog_detailed_title_network_issue").resolve();
                detail = ChartUtilsKt.wrapString("dialog_detailed_message_no_connection").resolve();
                messageType = MessageType.WARNING;
            } else if (exception instanceof InvalidHostException) {
                bannerText = ChartUtilsKt.wrapString("error_site_invalid_host").resolve();
                title = ChartUtilsKt.wrapString("error_site_invalid_host").resolve();
            } else {
                bannerText = ChartUtilsKt.wrapString("error_something_went_wrong").resolve();
            }
            EventDetails multiStateHolder = new EventDetails(eventStringCode, title, detail);
            return new BannerMessage(messageType, bannerText, multiStateHolder);
        }

        /**
         * Bit 2 of the mask replaces origin with null. The description argument is not passed on.
         */
        public static BannerMessage fromException$default(Companion companion, Exception exception, String origin, String description, int i) {
            return companion.fromException(exception, (i & 2) != 0 ? null : origin, null);
        }
    }

    /** Companion.fromException under the static name its Kotlin callers use. */
    public static BannerMessage fromException(Exception exception, String origin, String description) {
        return Companion.fromException(exception, origin, description);
    }

    public BannerMessage(MessageType messageType, String text, EventDetails multiStateHolder) {
        int i;
        Intrinsics.checkNotNullParameter(messageType, "type");
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.dialog = multiStateHolder;
        // The ordinal picks the pair: 0 gives the safe colour and check icon, and 1 gives the
        // warning colour and icon. For example, a type with ordinal 1 gets ds_warning and
        // ic_warning_black_24dp. Any ordinal above 2 throws NoWhenBranchMatchedException.
        int iOrdinal = messageType.ordinal();
        if (iOrdinal == 0) {
            this.colorRes = R.color.ds_safe;
            i = R.drawable.ic_check_circle_24dp;
        } else if (iOrdinal == 1) {
            this.colorRes = R.color.ds_warning;
            i = R.drawable.ic_warning_black_24dp;
        } else {
            if (iOrdinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            this.colorRes = R.color.ds_danger;
            i = R.drawable.ic_error_black_24dp;
        }
        this.iconRes = i;
    }
}
