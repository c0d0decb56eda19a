/*
 * Immutable pair of nullable gauge progress and target fractions, with value-based equality,
 * hashing and a readable string form.
 */
package app.kpi2;

import kotlin.jvm.internal.Intrinsics;

public final class KpiArcPercent {
    public final Float percent;
    public final Float targetPercent;

    public KpiArcPercent(Float percent, Float targetPercent) {
        this.percent = percent;
        this.targetPercent = targetPercent;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KpiArcPercent)) return false;
        KpiArcPercent that = (KpiArcPercent) other;

        // Intrinsics.areEqual treats two nulls as equal and otherwise uses Float.equals, so NaN
        // equals NaN here.
        if (!Intrinsics.areEqual(this.percent, that.percent)) return false;
        if (!Intrinsics.areEqual(this.targetPercent, that.targetPercent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so an instance with both fields null hashes to 0.
        var result = percent == null ? 0 : percent.hashCode();
        result = (result * 31) + (targetPercent == null ? 0 : targetPercent.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "KpiArcPercent(percent=" + percent + ", targetPercent=" + targetPercent + ')';
    }
}
