/*
 * Collects static helpers that share no state with each other: precondition checks that throw
 * IllegalArgumentException, character and child-view lookups, event-log wrappers that attach
 * dashboard and hub ids to a property map, lazily registered Status2 entries, and conversions for
 * dp units, class names, Reader text and Uri paths. Only the Status2 getters and dpToPx depend on
 * outside state, the factory's registry and AppContextHolder.appContext.
 */
package util;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.generated.core.EventLogType;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Map;

import app.survey2.ValidationResult;
import net.brimeza.AppContextHolder;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.logging.EventLogger;
import kotlin.ranges.IntRange;
import app.status.Status2;
import kotlin.Pair;

public class ProtoUtilKt {

    /**
     * Takes the message first, unlike checkArgument, and prefixes it with "state should be: "
     * before throwing.
     */
    public static void checkState(String msg, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException("state should be: " + msg);
        }
    }

    public static void checkArgument(boolean expression, String msg) {
        if (!expression) {
            throw new IllegalArgumentException(msg);
        }
    }

    public static boolean isSyncState(int mState) {
        return mState == 3 || mState == 4;
    }

    /**
     * Accepts 2 through 36 inclusive and returns the radix unchanged; radix 1 throws "radix 1 was
     * not in valid range 2..36", the range text coming from IntRange's toString.
     */
    public static final int checkRadix(int radix) {
        if (2 > radix || 36 < radix) {
            StringBuilder builder = new StringBuilder("radix ").append(radix).append(" was not in valid range ");
            builder.append(new IntRange(2, 36));
            throw new IllegalArgumentException(builder.toString());
        }
        return radix;
    }

    /**
     * Returns arg itself so callers can check and assign in one call; null throws msg followed by
     * " can not be null".
     */
    public static <T> T requireNotNull(String msg, T arg) {
        if (arg != null) {
            return arg;
        }
        throw new IllegalArgumentException(msg + " can not be null");
    }


    /**
     * With ignoreCase, 'a' and 'A' both uppercase to 'A' and match; without it only identical
     * chars match.
     */
    public static final boolean charEquals(char char1, char char2, boolean ignoreCase) {
        if (char1 == char2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upper1 = Character.toUpperCase(char1);
        char upper2 = Character.toUpperCase(char2);
        // The lowercase comparison catches pairs whose uppercase forms differ but share a
        // lowercase form.
        return upper1 == upper2 ||
                Character.toLowerCase(upper1) == Character.toLowerCase(upper2);
    }

    /**
     * Searches each direct child's subtree in order and returns the first match; self's own id is
     * never tested, and a non-ViewGroup yields null. The cast is unchecked, so a wrong T fails
     * only where the caller uses the result.
     */
    public static <T extends View> T findChildView(View self, int res) {
        if (self instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) self).getChildCount(); i++) {
                View v = ((ViewGroup) self).getChildAt(i).findViewById(res);
                if (v != null)
                    return (T) v;
            }
        return null;
    }

    /** The name the view bindings call findChildView by. */
    public static <T extends View> T findChildViewById(View self, int res) {
        return findChildView(self, res);
    }

    public static final void logErrorEvent(
            EventLogger eventLogger,
            String message,
            long mobileDashboardId,
            Long mobileHubId,
            Exception error,
            String eventId
    ) {
        Intrinsics.checkNotNullParameter(eventLogger, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(error, "error");
        // MobileDashboardId is always present; the optional ids are added only when non-null, so
        // an absent id leaves no key rather than a null entry.
        Map hashMapOf = MapsKt.mutableMapOf(new Pair<>("MobileDashboardId", mobileDashboardId));
        if (mobileHubId != null)
            hashMapOf.put("MobileHubId", mobileHubId);
        if (eventId != null)
            hashMapOf.put("EventId", eventId);
        EventLogger.logError$default(eventLogger, message, error, hashMapOf, null, 8);
    }

    public static final void logInfoEvent(
            EventLogger eventLogger,
            String str,
            long mobileDashboardId,
            Long mobileHubId,
            String message
    ) {
        // Same map as logErrorEvent minus EventId, logged as EventLogType.INFO; no parameter is
        // null-checked here.
        Map hashMapOf = MapsKt.mutableMapOf(new Pair<>("MobileDashboardId", mobileDashboardId));
        if (mobileHubId != null)
            hashMapOf.put("MobileHubId", mobileHubId);
        EventLogger.saveEventLog$default(eventLogger, message, str, EventLogType.INFO, hashMapOf, null, 16);
    }

    public static final boolean isWhitespace(char c) {
        // isSpaceChar adds characters such as the no-break space U+00A0 that isWhitespace
        // excludes.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Returns the factory's entry for this id if present; otherwise builds one, resolving its
     * localized text at that moment, and returns what register gives back.
     */
    public static final Status2 getDashboardUnsupported(Status2.StatusFactory statusFactory) {
        Status2 statusById = statusFactory.get("DASHBOARD_UNSUPPORTED");
        return statusById != null
                ? statusById
                : statusFactory.register(new Status2(
                        "DASHBOARD_UNSUPPORTED",
                        ChartUtilsKt.wrapIndex(R.string.dashboard_unsupported_widgets).getString2(),
                        R.drawable.image_report_not_support,
                        ViewListUtils.toIntDp(168),
                        null,
                        new ValidationResult(
                                true,
                        ChartUtilsKt.wrapIndex(R.string.dashboard_placeholder_action).getString2(), 1),
                        16));
    }

    /**
     * Same lookup-or-register pattern as getDashboardUnsupported, with no action attached.
     */
    public static final Status2 getInboxMessageNotExist(Status2.StatusFactory statusFactory) {
        Status2 statusById = statusFactory.get("INBOX_MESSAGE_NOT_EXIST");
        return statusById != null
                ? statusById
                : statusFactory.register(new Status2(
                        "INBOX_MESSAGE_NOT_EXIST",
                        ChartUtilsKt.wrapIndex(R.string.inbox_message_not_available).getString2(),
                        R.drawable.image_empty_inbox,
                        ViewListUtils.toIntDp(166),
                        null,
                        null,
                        48));
    }
    /**
     * Shares image and size with getInboxMessageNotExist; only the id and text differ.
     */
    public static final Status2 getInboxNoResults(Status2.StatusFactory statusFactory) {
        Status2 statusById = statusFactory.get("INBOX_NO_RESULTS");
        return statusById != null
                ? statusById
                : statusFactory.register(new Status2(
                        "INBOX_NO_RESULTS",
                        ChartUtilsKt.wrapIndex(R.string.inbox_empty).getString2(),
                        R.drawable.image_empty_inbox,
                        ViewListUtils.toIntDp(166),
                        null,
                        null,
                        48));
    }

    public static final float dpToPx(float f2) {
        Context appContext = AppContextHolder.appContext;
        if (appContext != null) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is f2 times the display
            // density: 10 dp at density 2.0 gives 20 px.
            return TypedValue.applyDimension(1, f2, appContext.getResources().getDisplayMetrics());
        }
        // Calling this before AppContextHolder.appContext is set throws here.
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        // Never reached, since the call above always throws; it only ends the method without a
        // return value.
        throw null;
    }

    public static Class<?> loadClassByName(String str) {
        try {
            // A name like java/lang/String becomes java.lang.String before loading; a missing
            // class surfaces as a RuntimeException wrapping ClassNotFoundException.
            return Class.forName(str.replace('/', '.'));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads to end of stream in 8192-char chunks and leaves the reader open, so the caller still
     * closes it; IOException from read propagates.
     */
    public static final String readText(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char[] cArr = new char[8192];
        while (true) {
            int read = reader.read(cArr);
            // A read of 0 writes nothing and loops again; only -1 ends the loop.
            if (read >= 0) {
                stringWriter.write(cArr, 0, read);
            } else {
                String stringWriter2 = stringWriter.toString();
                Intrinsics.checkNotNullExpressionValue(stringWriter2, "buffer.toString()");
                return stringWriter2;
            }
        }
    }

    public static final String getUriPath(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        String path = uri.getPath();
        // A Uri without a path yields the empty string rather than null.
        return path == null ? "" : path;
    }
}
