/*
 * Question definition for single choice whose only added state is the appearance read from JSON
 * key "a".
 */
package survey.nodes;

import com.google.gson.annotations.SerializedName;

import com.brabelia.mobilesdk.ui.SingleAppearance;

/**
 * Single choice
 *
 * See {@link SingleAppearance}
 */
public final class SingleChoiceNode extends QuestionDefinition {

    @SerializedName("a") private SingleAppearance appearance;

    /**
     * Returns null when the JSON had no "a" entry.
     */
    public final SingleAppearance getAppearance() {
        return appearance;
    }
}
