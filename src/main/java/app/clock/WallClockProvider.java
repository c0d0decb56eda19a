/*
 * Dagger factory whose get builds a new WallClock on each call, while InstanceHolder keeps one
 * shared provider instance for callers to reuse.
 */
package app.clock;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class WallClockProvider implements Factory {

    public static final class InstanceHolder {
        public static final WallClockProvider INSTANCE = new WallClockProvider();
    }

    /**
     * Hands out a fresh clock every time, so callers never share a clock object.
     */
    @Override
    public Object get() {
        return new WallClock();
    }
}
