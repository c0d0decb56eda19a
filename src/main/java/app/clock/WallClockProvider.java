package app.clock;

import qg.a_2;

/**
 * Every get call returns a new WallClock. The holder keeps one shared provider.
 */
public final class WallClockProvider implements a_2 {

    public static final class InstanceHolder {
        public static final WallClockProvider INSTANCE = new WallClockProvider();
    }

    @Override
    public Object get() {
        return new WallClock();
    }
}
