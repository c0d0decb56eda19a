package app.clock;

/**
 * Milliseconds since the Unix epoch. The value can jump when the system time is changed.
 */
public class WallClock implements Clock {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
