package scheduling;

import b2.o_2;

import s1.h_2;

/**
 * When run, formats a message with workSpec.a, then hands the spec to tracker.scheduler.d.
 */
public class ScheduleWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final o_2 workSpec;

    public ScheduleWorkRunnable(DelayedWorkTracker delayedWorkTracker, o_2 workSpec) {
        this.tracker = delayedWorkTracker;
        this.workSpec = workSpec;
    }

    @Override // java.lang.Runnable
    public void run() {
        h_2.c().a(DelayedWorkTracker.tag, String.format("Scheduling work %s", this.workSpec.a));
        this.tracker.scheduler.d(this.workSpec);
    }
}
