/*
 * Dagger factory whose get builds a new ElapsedClock on each call, while InstanceHolder keeps one
 * shared provider instance for callers to reuse.
 */
package app.clock;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class ElapsedClockProvider implements Factory {

    public static final class InstanceHolder {
        public static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();
    }

    /**
     * Hands out a fresh clock every time, so callers never share a clock object.
     */
    @Override
    public Object get() {
        return new ElapsedClock();
    }
}
