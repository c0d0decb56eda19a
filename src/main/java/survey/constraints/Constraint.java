/*
 * Base of the survey validation constraints that Gson builds from JSON, holding the validation
 * type from key "t".
 */
package survey.constraints;

import com.brabelia.mobilesdk.surveyengine.ValidationType;

import com.google.gson.annotations.SerializedName;

public class Constraint {
    @SerializedName("t")
    private ValidationType type;

    public final ValidationType getType() {
        return type;
    }
}
