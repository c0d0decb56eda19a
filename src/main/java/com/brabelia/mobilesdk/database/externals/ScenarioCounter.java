/*
 * Immutable: the constructor takes four long counts in the order hour, day, week, total, and each
 * getter returns one of them unchanged. No check here keeps a shorter window's count within a
 * longer one's.
 */
package com.brabelia.mobilesdk.database.externals;

/**
 * The show counts of one survey in one trigger scenario, per hour, day, week and in total, as
 * read from the scenarioCounter table. A scenario with no row reads as all zeros.
 */
public final class ScenarioCounter {
    private final long currentHourCount;
    private final long currentDayCount;
    private final long currentWeekCount;
    private final long totalCount;

    /**
     * All four parameters are long, so swapping two of them still compiles; callers must keep the
     * hour, day, week, total order.
     */
    public ScenarioCounter(long currentHourCount, long currentDayCount, long currentWeekCount, long totalCount) {
        this.currentHourCount = currentHourCount;
        this.currentDayCount = currentDayCount;
        this.currentWeekCount = currentWeekCount;
        this.totalCount = totalCount;
    }

    public final long getCurrentHourCount() {
        return currentHourCount;
    }

    public final long getCurrentDayCount() {
        return currentDayCount;
    }

    public final long getCurrentWeekCount() {
        return currentWeekCount;
    }

    public final long getTotalCount() {
        return totalCount;
    }
}
