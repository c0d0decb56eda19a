/*
 * Immutable title and value string pair for a KPI gap row; both are checked non-null in the
 * constructor, so equality and hashing need no null handling.
 */
package app.kpi2;

import kotlin.jvm.internal.Intrinsics;

public final class KpiGapLabel {
    public final String title;
    public final String value;

    public KpiGapLabel(String title, String value) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value, "value");
        this.title = title;
        this.value = value;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KpiGapLabel)) return false;
        KpiGapLabel that = (KpiGapLabel) other;

        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as 31 times the title hash plus the value hash; e.g. two empty strings hash to
        // 0.
        var result = title.hashCode();
        result = (result * 31) + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "KpiGapLabel(title=" + title + ", value=" + value + ')';
    }
}
