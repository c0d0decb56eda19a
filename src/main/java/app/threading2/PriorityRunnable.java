package app.threading2;

import android.os.Process;

/**
 * Sets the priority on whichever thread calls run, each time before the delegate runs.
 */
public final class PriorityRunnable implements Runnable {
    public final Runnable delegate;

    public PriorityRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // Runs the task with the default thread priority
        Process.setThreadPriority(0);
        this.delegate.run();

    }

}
