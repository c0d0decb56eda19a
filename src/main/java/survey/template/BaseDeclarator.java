/*
 * Base Gson model for a declarator, read from compact JSON keys: "c" into the code and "t" into an
 * AnswerRole type.
 */
package survey.template;

import com.brabelia.mobilesdk.surveyengine.AnswerRole;

import com.google.gson.annotations.SerializedName;

public class BaseDeclarator {

    @SerializedName("c")
    private String code;

    @SerializedName("t")
    private AnswerRole type;

    public final String getCode() {
        return this.code;
    }

    public final AnswerRole getType() {
        return this.type;
    }

}
