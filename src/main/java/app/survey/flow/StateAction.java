/*
 * Gson-mapped action holding a state id from "id". Unlike its siblings, it is not final.
 */
package app.survey.flow;

import com.google.gson.annotations.SerializedName;
import app.survey.model.ActionInfo;

public class StateAction extends ActionInfo {
    @SerializedName("id")
    private int stateId;

    public final int getStateId() {
        return stateId;
    }
}
