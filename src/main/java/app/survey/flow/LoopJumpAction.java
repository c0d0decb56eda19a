package app.survey.flow;

import json.Code;
import app.survey.model.ActionInfo;

/**
 * Holds four separate JumpTarget fields, and each may be null on its own. Nothing here assigns
 * them, and no fallback links one field to another.
 */
public final class LoopJumpAction extends ActionInfo {
    @Code("lid")
    private String loopId;

    @Code("lFwdJmpAc")
    private JumpTarget loopForwardJumpAction;

    @Code("lBckJmpAc")
    private JumpTarget loopBackJumpAction;

    @Code("fwdJmpAc")
    private JumpTarget forwardJumpAction;

    @Code("bckJmpAc")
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
