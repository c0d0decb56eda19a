/*
 * Question definition for multiple choice whose only added state is the appearance read from JSON
 * key "a".
 */
package survey.nodes;

import com.google.gson.annotations.SerializedName;

import com.brabelia.mobilesdk.ui.MultiAppearance;

/**
 * Multiple choice
 *
 * See {@link MultiAppearance}
 */
public final class MultiChoiceNode extends QuestionDefinition {

    @SerializedName("a") private MultiAppearance appearance;

    /**
     * Returns null when the JSON had no "a" entry.
     */
    public final MultiAppearance getAppearance() {
        return appearance;
    }
}
