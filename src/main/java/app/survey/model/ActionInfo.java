/*
 * Gson-mapped survey action whose ActionType is read from the JSON key "t".
 */
package app.survey.model;

import com.brabelia.mobilesdk.surveyengine.ActionType;

import com.google.gson.annotations.SerializedName;

public class ActionInfo {
    @SerializedName("t")
    private ActionType type;

    public ActionType getType() {
        return this.type;
    }
}
