/*
 * Static helpers shared across the app: reading bounded numeric system properties, calendar labels
 * for a LocalDateTime under the default locale, dp-to-pixel conversion, wrapping values in app
 * holder types, and a readable identity string for coroutine continuations. The property readers
 * form a chain: the mask-taking overloads fill in bounds, getSystemPropertyLong parses and
 * range-checks, and getSystemProperty does the raw read. Every date helper reads
 * Locale.getDefault() on each call, so its result follows the device locale. dpToPx depends on
 * BrabeliaSDK already holding an Android context.
 */
package util;

import android.content.res.Resources;
import android.util.TypedValue;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.generated.graphs.GraphScatterRenderModel;
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData;
import com.brabelia.mobilesdk.BrabeliaSDK;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;

import java.util.Locale;

import app.data2.Holder;

import app.sync.CacheStore;

import app.graph.scatter.Dimension;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.SystemPropsKt;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

import kotlin.Result;

import kotlin.jvm.internal.Intrinsics;


public class SdkUtils {
    public static final String getSimpleClassName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    /**
     * Returns defaultValue only when the property is unset or unreadable; a set but non-numeric
     * value, or one outside min..max inclusive, throws IllegalStateException. For example, with
     * min 1 and max 10, the property "0" fails the range check and the message reports range 1..10
     * and value '0'.
     */
    public static final long getSystemPropertyLong(String name, long defaultValue, long min, long max) {
        String property = getSystemProperty(name);
        if (property != null) {
            Long parsed = StringsKt.toLongOrNull(property);
            if (parsed != null) {
                // defaultValue is reused to hold the parsed value, so the range check and the
                // error message both report what was read, not the caller's default.
                defaultValue = parsed.longValue();
                boolean inRange = true;
                if (min > defaultValue || defaultValue > max) {
                    inRange = false;
                }
                if (!inRange) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("System property '");
                    sb.append(name);
                    sb.append("' should be in range ");
                    sb.append(min);
                    sb.append("..");
                    sb.append(max);
                    sb.append(", but is '");
                    sb.append(defaultValue);
                    sb.append('\'');
                    String message = sb.toString();
                    throw new IllegalStateException(message.toString());
                }
            } else {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + property + '\'').toString());
            }
        }
        return defaultValue;
    }

    public static final String getSystemProperty(String name) {
        // Reading this field makes sure SystemProps is initialised first
        int processors = SystemPropsKt.getAVAILABLE_PROCESSORS();
        String property = null;
        try {
            // A null name makes this call throw NullPointerException, which the catch below does
            // not handle.
            property = System.getProperty(name);
        } catch (SecurityException e) {
            // Access denied: treated as an unset property
        }
        return property;
    }

    public static int getSystemPropertyInt$default(String name, int defaultValue, int min, int max, int mask, Object unused) {
        // Mask bit 4 replaces min with 1 and bit 8 replaces max with Integer.MAX_VALUE. The long
        // result is cast back to int, which stays exact only while the bounds passed in fit in
        // int.
        return (int) getSystemPropertyLong(name, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    /**
     * Same mask rules as the int overload, but bit 8 raises max to Long.MAX_VALUE.
     */
    public static long getSystemPropertyLong$default(String name, long defaultValue, long min, long max, int mask, Object unused) {
        if ((mask & 4) != 0) {
            min = 1;
        }
        if ((mask & 8) != 0) {
            max = Long.MAX_VALUE;
        }
        return getSystemPropertyLong(name, defaultValue, min, max);
    }

    public static final RuntimeSetCdl copyCdl(RuntimeSetCdl runtimeSetCdl) {
        Intrinsics.checkNotNullParameter(runtimeSetCdl, "<this>");
        // Builds a new instance by serializing to JSON and parsing that back, rather than copying
        // fields.
        return RuntimeSetCdl.Companion.fromJson(runtimeSetCdl.toJson());
    }

    /**
     * Java's % keeps the sign of the dividend, so a negative remainder is shifted up by one
     * modulus. Example: -7 % 3 is -1, and -1 + 3 gives 2. A modulus of 0 throws
     * ArithmeticException.
     */
    public static final int positiveMod(int value, int modulus) {
        int remainder = value % modulus;
        return remainder < 0 ? remainder + modulus : remainder;
    }

    public static final String getMonthName(LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "<this>");
        String displayName = localDateTime.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(displayName, "month.getDisplayName(TextStyle.FULL, Locale.getDefault())");
        return displayName;
    }

    public static final String getQuarterName(LocalDateTime localDateTime) {
        // The "qqq" pattern gives the abbreviated stand-alone quarter, such as "Q1" in English
        // locales.
        String format = localDateTime.format(DateTimeFormatter.ofPattern("qqq"));
        Intrinsics.checkNotNullExpressionValue(format, "format(DateTimeFormatter.ofPattern(\"qqq\"))");
        return format;
    }

    public static final int getWeekOfYear(LocalDateTime localDateTime) {
        // First resets the day-of-week field using the locale's first day of week, then reads the
        // week number in the week-based year. Near New Year the week can belong to the adjacent
        // year, so pair this with getWeekBasedYear rather than getYear.
        return localDateTime.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), WeekFields.of(Locale.getDefault()).getFirstDayOfWeek().getValue()).get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear());
    }

    public static final int getWeekBasedYear(LocalDateTime localDateTime) {
        // Uses the same adjustment as getWeekOfYear, so the year it returns matches the week
        // returned there.
        return localDateTime.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), WeekFields.of(Locale.getDefault()).getFirstDayOfWeek().getValue()).get(WeekFields.of(Locale.getDefault()).weekBasedYear());
    }

    public static final Holder wrapDateTime(ZonedDateTime zonedDateTime) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "<this>");
        return new Holder(zonedDateTime);
    }

    public static final String getYearString(LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "<this>");
        return String.valueOf(localDateTime.getYear());
    }

    public static final CacheStore wrapString(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return new CacheStore(str);
    }

    public static final float dpToPx(float f) {
        Resources resources = BrabeliaSDK.INSTANCE.getAndroidContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "r");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is the value times the display
        // density. For example, 8dp at density 2.0 gives 16px.
        return TypedValue.applyDimension(1, f, resources.getDisplayMetrics());
    }

    public static final String describe(Continuation<?> continuation) {
        Object result;
        // Continuations of this type are returned through their own toString with no identity
        // suffix.
        if (continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }
        try {
            // Calling toString on an arbitrary continuation may throw; any throwable is caught and
            // turned into a Result.Failure so the fallback below can run.
            result = continuation + "@" + identityHashHex(continuation);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Result.Failure) {
            // Fallback uses the class name, which cannot fail, plus the same identity hash.
            result = continuation.getClass().getName() + "@" + identityHashHex(continuation);
        }
        return (String) result;
    }

    public static final String identityHashHex(Object obj) {
        // The identity hash ignores any overridden hashCode, so equal objects still get separate
        // labels.
        return Integer.toHexString(System.identityHashCode(obj));
    }

}
