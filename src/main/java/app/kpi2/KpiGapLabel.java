package app.kpi2;

import q8.b_2;

/**
 * Gap title and text under a KPI value. Two empty strings mean no gap, and the renderer then hides
 * both gap views.
 */
public final class KpiGapLabel {
    public final String title;
    public final String value;

    public KpiGapLabel(String title, String value) {
        b_2.e(title, "title");
        b_2.e(value, "value");
        this.title = title;
        this.value = value;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KpiGapLabel)) return false;
        KpiGapLabel that = (KpiGapLabel) other;

        if (!b_2.a(this.title, that.title)) return false;
        if (!b_2.a(this.value, that.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced unguarded, so neither may be null.
        var result = title.hashCode();
        result = (result * 31) + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "KpiGapLabel(title=" + title + ", value=" + value + ')';
    }
}
