/*
 * Gson-mapped jump target holding a state index and a section id from the keys sIdx and secId.
 * Either one is 0 when its key is absent.
 */
package app.survey.flow;

import com.google.gson.annotations.SerializedName;
import app.survey.model.ActionInfo;

public final class JumpTarget extends ActionInfo {
    @SerializedName("sIdx")
    private int stateIndex;

    @SerializedName("secId")
    private int sectionId;

    public final int getSectionId() {
        return sectionId;
    }

    public final int getStateIndex() {
        return stateIndex;
    }
}
