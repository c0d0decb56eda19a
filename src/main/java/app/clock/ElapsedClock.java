/*
 * Clock that reads milliseconds since boot from SystemClock, so the value keeps counting through
 * deep sleep and is unaffected when the wall clock is changed.
 */
package app.clock;

import android.os.SystemClock;
import com.google.android.datatransport.runtime.time.Clock;

public class ElapsedClock implements Clock {
    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
