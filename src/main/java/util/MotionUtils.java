/*
 * Builds a Duration from the long that ChartUtilsKt.wrapIndex yields for a resource id; 300 gives
 * PT0.3S.
 */
package util;

import java.time.Duration;

/** Motion timings, which the app keeps as integer resources in milliseconds. */
public final class MotionUtils {
    private MotionUtils() {
    }

    /** The duration held by an integer resource (motion_widget_transition, ...), in milliseconds. */
    public static Duration getDuration(int integerRes) {
        return Duration.ofMillis(ChartUtilsKt.wrapIndex(integerRes).getLongInteger());
    }
}
