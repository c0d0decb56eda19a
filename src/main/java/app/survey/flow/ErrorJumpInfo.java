/*
 * Gson fills stateId from the JSON key sIdx. When that key is absent the int keeps its default of
 * 0, so the jump points at state index 0.
 */
package app.survey.flow;

import com.google.gson.annotations.SerializedName;
import app.survey.model.ActionInfo;

/**
 * The ERR_JMP action: the state to jump to when a check on the page recorded messages. Like
 * JumpTarget it names the state by its index.
 */
public final class ErrorJumpInfo extends ActionInfo {
    @SerializedName("sIdx")
    private int stateId;

    public final int getStateId() {
        return stateId;
    }
}
