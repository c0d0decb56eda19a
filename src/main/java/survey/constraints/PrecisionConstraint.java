/*
 * Numeric constraint that Gson fills from "prec" and "scale"; both ints stay 0 when their keys are
 * absent.
 */
package survey.constraints;

import com.google.gson.annotations.SerializedName;

public final class PrecisionConstraint extends Constraint {
    @SerializedName("prec")
    private int precision;
    @SerializedName("scale")
    private int scale;

    public final int getPrecision() {
        return precision;
    }

    public final int getScale() {
        return scale;
    }
}
