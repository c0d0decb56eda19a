/*
 * Holds occurrence counters for one scenario id and value: counts for the current hour, day and
 * week plus a running total, all longs. Only the value string is null-checked; the id and the
 * counters accept any long, negatives included. The fields have getters only, so a changed count
 * needs a new instance. equals compares all six fields and hashCode mixes the same six.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ScenarioCounterEntity {
    private long scenarioId;
    private String value;
    private long currentHourCount;
    private long currentDayCount;
    private long currentWeekCount;
    private long totalCount;

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if((other instanceof ScenarioCounterEntity) && this.scenarioId == ((ScenarioCounterEntity)other).scenarioId && (Intrinsics.areEqual(this.value, ((ScenarioCounterEntity)other).value)) && this.currentHourCount == ((ScenarioCounterEntity)other).currentHourCount && this.currentDayCount == ((ScenarioCounterEntity)other).currentDayCount && this.currentWeekCount == ((ScenarioCounterEntity)other).currentWeekCount && this.totalCount == ((ScenarioCounterEntity)other).totalCount) {
                return true;
            }

            return false;
        }

        return true;
    }

    public final long getCurrentDayCount() {
        return this.currentDayCount;
    }

    public final long getCurrentHourCount() {
        return this.currentHourCount;
    }

    public final long getCurrentWeekCount() {
        return this.currentWeekCount;
    }

    public final long getScenarioId() {
        return this.scenarioId;
    }

    public final long getTotalCount() {
        return this.totalCount;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its upper 32 bits into the lower ones. The
        // fields are then chained in declaration order with a multiplier of 31. For example,
        // scenarioId 1 with value hash v starts the chain at (31 + v) * 31.
        int result = ((int)(this.scenarioId ^ this.scenarioId >>> 0x20) * 0x1F + (this.value != null ? this.value.hashCode() : 0)) * 0x1F;
        result = (result + (int)(this.currentHourCount ^ this.currentHourCount >>> 0x20)) * 0x1F;
        result = (result + (int)(this.currentDayCount ^ this.currentDayCount >>> 0x20)) * 0x1F;
        result = (result + (int)(this.currentWeekCount ^ this.currentWeekCount >>> 0x20)) * 0x1F;
        // The XOR operands are in the reverse order from the lines above, which gives the same
        // folded value because XOR is commutative.
        return result + (int)(this.totalCount >>> 0x20 ^ this.totalCount);
    }

    @Override
    public String toString() {
        return "RoomScenarioCounterModel(scenarioId=" + this.scenarioId + ", value=" + this.value + ", currentHourCount=" + this.currentHourCount + ", currentDayCount=" + this.currentDayCount + ", currentWeekCount=" + this.currentWeekCount + ", totalCount=" + this.totalCount + ")";
    }

    public ScenarioCounterEntity(long scenarioId, String value, long currentHourCount, long currentDayCount, long currentWeekCount, long totalCount) {
        super();
        Intrinsics.checkNotNullParameter(value, "value");
        this.scenarioId = scenarioId;
        this.value = value;
        this.currentHourCount = currentHourCount;
        this.currentDayCount = currentDayCount;
        this.currentWeekCount = currentWeekCount;
        this.totalCount = totalCount;
    }
}
