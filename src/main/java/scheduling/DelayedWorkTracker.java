package scheduling;

import java.util.HashMap;
import java.util.Map;

import kf.d_2;

import s1.h_2;

import scheduling.c_2;

public class DelayedWorkTracker {
    public static final String tag = h_2.e("DelayedWorkTracker");

    public final c_2 scheduler;
    /**
     * Runnables keyed by string, empty at construction. This is a plain HashMap, so use from
     * several threads needs outside locking.
     */
    public final Map<String, Runnable> runnables;
    public final d_2 clock;


    public DelayedWorkTracker(c_2 scheduler, d_2 clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.runnables = new HashMap<>();
    }


}
