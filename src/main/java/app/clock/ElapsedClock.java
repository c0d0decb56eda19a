package app.clock;

import android.os.SystemClock;

/**
 * Milliseconds since boot, counting deep sleep. Changes to the system time do not affect it, so it
 * suits measuring intervals.
 */
public class ElapsedClock implements Clock {
    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
