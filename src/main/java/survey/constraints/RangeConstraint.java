package survey.constraints;

import mf.b_2;

/**
 * The bounds are boxed Doubles, so either can be null. Each inclusive flag says whether a value
 * equal to that bound passes.
 */
public final class RangeConstraint extends Constraint {
    @b_2("max")
    private Double max;
    @b_2("maxInc")
    private boolean maxInclusive;
    @b_2("min")
    private Double min;
    @b_2("minInc")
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
