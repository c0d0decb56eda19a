package app.ui.widgets;

import util.ViewListUtils;

public final class ScrollDirectionTracker {
    public boolean triggered;
    public long startTime;
    public static final int MIN_DELTA = ViewListUtils.toIntDp(10);

    // Sets triggered once the difference has stayed below -MIN_DELTA for more than 70 ms.
    public final void trackDelta(int delta, int offset) {
        // Any call with delta - offset above -MIN_DELTA resets both fields, so the 70 ms window
        // restarts.
        if (delta - offset > (-MIN_DELTA)) {
            this.startTime = 0L;
            this.triggered = false;
            return;
        }
        // The first qualifying call only records the time, so triggered needs at least one later
        // call.
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
            return;
        }
        this.triggered = System.currentTimeMillis() - this.startTime > 70;
    }
}
