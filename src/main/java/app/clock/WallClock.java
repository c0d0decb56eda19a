/*
 * Clock that reads the wall time in milliseconds since the Unix epoch, which can jump whenever the
 * system time is changed.
 */
package app.clock;

import com.google.android.datatransport.runtime.time.Clock;

public class WallClock implements Clock {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
