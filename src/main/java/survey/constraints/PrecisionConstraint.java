package survey.constraints;

import mf.b_2;

/**
 * Precision and scale are stored as given, and nothing in this class checks them.
 */
public final class PrecisionConstraint extends Constraint {
    @b_2("prec")
    private int precision;
    @b_2("scale")
    private int scale;

    public final int getPrecision() {
        return precision;
    }

    public final int getScale() {
        return scale;
    }
}
