package survey.nodes;

import com.google.gson.annotations.SerializedName;

import survey.engine.SurveyState;

import java.util.List;

/**
 * Node with instruction, text and title,
 * hidden when its mask script does not pass.
 */
public final class ConditionalContentNode extends SurveyNode {

    /**
     * Instruction text
     */
    @SerializedName("inst") private List<TextItem> instruction;

    /**
     * Message text
     */
    @SerializedName("text") private List<TextItem> text;

    /**
     * Text of title
     */
    @SerializedName("title") private List<TextItem> title;

    /**
     * Mask id of the condition. If this number is 0, no script is attached to the condition
     */
    @SerializedName("maskId") private int questionMaskId;

    /**
     * Hidden when the mask script returns false. A maskId of 0 means the node is always shown and
     * no script runs.
     */
    public final boolean isHidden(final SurveyState engineContext) {
        if (questionMaskId != 0) {
            // Calls the script function named after the mask id, e.g. maskId 12 runs
            // runcode_12__().
            return !engineContext
                .scriptState
                .scriptExecutor()
                .runResult(boolean.class, "runcode_" + questionMaskId + "__()");
        }

        return false;
    }

    public final List<TextItem> getInstruction() {
        return instruction;
    }

    public final List<TextItem> getText() {
        return text;
    }

    public final List<TextItem> getTitle() {
        return title;
    }
}
