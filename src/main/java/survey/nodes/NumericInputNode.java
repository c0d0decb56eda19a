/*
 * Question definition for numeric input whose only added state is the appearance read from JSON
 * key "a".
 */
package survey.nodes;

import com.google.gson.annotations.SerializedName;

import com.brabelia.mobilesdk.ui.NumericAppearance;

/**
 * Numeric input
 *
 * See {@link NumericAppearance}
 */
public final class NumericInputNode extends QuestionDefinition {

    @SerializedName("a") private NumericAppearance appearance;

    /**
     * Returns null when the JSON had no "a" entry.
     */
    public final NumericAppearance getAppearance() {
        return appearance;
    }
}
