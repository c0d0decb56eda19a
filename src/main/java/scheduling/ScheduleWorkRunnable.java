/*
 * A Runnable that, when run, logs the work id and hands one WorkSpec to the tracker's greedy
 * scheduler.
 */
package scheduling;

import androidx.work.impl.model.WorkSpec;

import androidx.work.Logger;

public class ScheduleWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final WorkSpec workSpec;

    public ScheduleWorkRunnable(DelayedWorkTracker delayedWorkTracker, WorkSpec workSpec) {
        this.tracker = delayedWorkTracker;
        this.workSpec = workSpec;
    }

    @Override // java.lang.Runnable
    public void run() {
        Logger.get().debug(DelayedWorkTracker.tag, String.format("Scheduling work %s", this.workSpec.id));
        // Goes through the tracker's scheduler field, so the tracker must be fully constructed
        // before this runs.
        this.tracker.scheduler.schedule(this.workSpec);
    }
}
