package survey.constraints;

import mf.b_2;

/**
 * Carries a single width value, which getFieldWidth returns unchanged.
 */
public final class WidthConstraint extends Constraint {
    @b_2("w")
    private int fieldWidth;

    public final int getFieldWidth() {
        return this.fieldWidth;
    }
}
