/*
 * Numeric range constraint that Gson reads from max, maxInc, min and minInc. The bounds are boxed
 * Doubles, so an absent key leaves a bound null, while an absent inclusive flag stays false.
 */
package survey.constraints;

import com.google.gson.annotations.SerializedName;

public final class RangeConstraint extends Constraint {
    @SerializedName("max")
    private Double max;
    @SerializedName("maxInc")
    private boolean maxInclusive;
    @SerializedName("min")
    private Double min;
    @SerializedName("minInc")
    private boolean minInclusive;

    public final Double getMax() {
        return this.max;
    }

    public final boolean isMaxInclusive() {
        return this.maxInclusive;
    }

    public final Double getMin() {
        return this.min;
    }

    public final boolean isMinInclusive() {
        return this.minInclusive;
    }
}
