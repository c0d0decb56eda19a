/*
 * Gson-mapped block description: a name, a BoundaryType and a return state id, read from the keys
 * blockName, blockType and retId.
 */
package app.survey.flow;

import com.brabelia.mobilesdk.surveyengine.BoundaryType;
import com.google.gson.annotations.SerializedName;
import app.survey.model.ActionInfo;

public final class BlockAction extends ActionInfo {
    @SerializedName("blockName")
    private String blockName;

    @SerializedName("blockType")
    private BoundaryType blockType;

    /**
     * Gson leaves this at 0 when retId is absent, so a missing key reads as 0.
     */
    @SerializedName("retId")
    private int returnStateId;

    public final String getBlockName() {
        return blockName;
    }

    public final BoundaryType getBlockType() {
        return blockType;
    }

    public final int getReturnStateId() {
        return returnStateId;
    }
}
