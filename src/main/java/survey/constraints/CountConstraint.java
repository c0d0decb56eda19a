/*
 * Count limits that Gson reads from the keys eq, max, min and req. A bound counts as set when it
 * is 0 or more, so a negative value marks it unset.
 */
package survey.constraints;

import com.brabelia.mobilesdk.surveyengine.RequiredState;

import com.google.gson.annotations.SerializedName;

public final class CountConstraint extends Constraint {
    @SerializedName("eq")
    private int equal;
    @SerializedName("max")
    private int max;
    @SerializedName("min")
    private int min;
    @SerializedName("req")
    private RequiredState requiredType;

    public final int getEqual() {
        return equal;
    }

    public final boolean hasEqual() {
        // An absent "eq" key leaves the int at 0, which this check treats as set.
        return equal >= 0;
    }

    // max is set and is not below min, when min is set
    public final boolean isMaxValid() {
        int max = this.max;
        if(max >= 0) {
            int min = this.min;
            // Example: max 5 with min 3 gives true; max 2 with min 3 gives false; max 2 with min
            // -1 gives true because an unset min cannot conflict.
            if((min >= 0 && min > max ? 0 : 1) != 0) {
                return true;
            }
        }

        return false;
    }

    // min is set and is not above max, when max is set
    public final boolean isMinValid() {
        int min = this.min;
        if(min >= 0) {
            int max = this.max;
            // Example: min 3 with max -1 gives true, and min 3 with max 2 gives false.
            if((max >= 0 && min > max ? 0 : 1) != 0) {
                return true;
            }
        }

        return false;
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    public final RequiredState getRequiredType() {
        return this.requiredType;
    }
}
