/*
 * Holds a greedy work scheduler, a runnable scheduler and a map of runnables keyed by string, and
 * exposes one logging tag that ScheduleWorkRunnable also uses.
 */
package scheduling;

import java.util.HashMap;
import java.util.Map;

import androidx.work.RunnableScheduler;

import androidx.work.Logger;

import androidx.work.impl.background.greedy.GreedyScheduler;

public class DelayedWorkTracker {
    public static final String tag = Logger.tagWithPrefix("DelayedWorkTracker");

    public final GreedyScheduler scheduler;
    /**
     * A plain HashMap created empty for each tracker.
     */
    public final Map<String, Runnable> runnables;
    public final RunnableScheduler clock;


    public DelayedWorkTracker(GreedyScheduler scheduler, RunnableScheduler clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.runnables = new HashMap<>();
    }


}
