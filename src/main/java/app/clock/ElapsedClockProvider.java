package app.clock;

import qg.a_2;

/**
 * Every get call returns a new ElapsedClock. The holder keeps one shared provider.
 */
public final class ElapsedClockProvider implements a_2 {

    public static final class InstanceHolder {
        public static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();
    }

    @Override
    public Object get() {
        return new ElapsedClock();
    }
}
