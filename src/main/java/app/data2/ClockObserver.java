/*
 * Content observer that bumps the shared ClockCounter.count on each change notification it
 * receives, whatever the selfChange flag says.
 */
package app.data2;

import android.database.ContentObserver;

public final class ClockObserver extends ContentObserver {
    @Override
    public final void onChange(boolean z) {
        ClockCounter.count.incrementAndGet();
    }

    /**
     * No Handler is passed, so the framework delivers onChange without posting it to a looper.
     */
    public ClockObserver() {
        super(null);
    }
}
