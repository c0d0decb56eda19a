/*
 * Constraint that gives a field width, which Gson reads from the key "w".
 */
package survey.constraints;

import com.google.gson.annotations.SerializedName;

public final class WidthConstraint extends Constraint {
    @SerializedName("w")
    private int fieldWidth;

    public final int getFieldWidth() {
        return this.fieldWidth;
    }
}
