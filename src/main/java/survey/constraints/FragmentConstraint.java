/*
 * Constraint that carries a fragment id, which Gson reads from the key "fid".
 */
package survey.constraints;

import com.google.gson.annotations.SerializedName;

public final class FragmentConstraint extends Constraint {
    @SerializedName("fid")
    private int fragmentId;
}
