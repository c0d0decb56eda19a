/*
 * Gson-mapped conditional jump: a fragment id from "fid" and two follow-up actions, one for each
 * outcome.
 */
package app.survey.flow;

import com.google.gson.annotations.SerializedName;
import app.survey.model.ActionInfo;

public final class ConditionalJumpAction extends ActionInfo {
    @SerializedName("fid")
    private int fragmentId;

    @SerializedName("trueJmpAc")
    private ActionInfo trueJumpAction;

    @SerializedName("falseJmpAc")
    private ActionInfo falseJumpAction;

    public final ActionInfo getFalseJumpAction() {
        return falseJumpAction;
    }

    public final int getFragmentId() {
        return fragmentId;
    }

    public final ActionInfo getTrueJumpAction() {
        return trueJumpAction;
    }
}
