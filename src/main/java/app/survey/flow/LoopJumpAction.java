/*
 * Gson-mapped loop jump: a loop id from "lid" plus four JumpTarget values. Two come from the loop
 * keys lFwdJmpAc and lBckJmpAc, and two from the plain keys fwdJmpAc and bckJmpAc.
 */
package app.survey.flow;

import com.google.gson.annotations.SerializedName;
import app.survey.model.ActionInfo;

public final class LoopJumpAction extends ActionInfo {
    @SerializedName("lid")
    private String loopId;

    /**
     * Each of the four targets is mapped separately and stays null if its key is missing from the
     * JSON.
     */
    @SerializedName("lFwdJmpAc")
    private JumpTarget loopForwardJumpAction;

    @SerializedName("lBckJmpAc")
    private JumpTarget loopBackJumpAction;

    @SerializedName("fwdJmpAc")
    private JumpTarget forwardJumpAction;

    @SerializedName("bckJmpAc")
    private JumpTarget backJumpAction;

    public final JumpTarget getBackJumpAction() {
        return backJumpAction;
    }

    public final JumpTarget getForwardJumpAction() {
        return forwardJumpAction;
    }

    public final JumpTarget getLoopBackJumpAction() {
        return loopBackJumpAction;
    }

    public final JumpTarget getLoopForwardJumpAction() {
        return loopForwardJumpAction;
    }

    public final String getLoopId() {
        return loopId;
    }
}
