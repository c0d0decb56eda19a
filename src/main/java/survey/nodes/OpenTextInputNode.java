/*
 * Open text question that keeps an appearance under "a" plus input box row and width; of these
 * only the appearance has a getter.
 */
package survey.nodes;

import com.google.gson.annotations.SerializedName;

import com.brabelia.mobilesdk.ui.OpenTextAppearance;

/**
 * Open text input
 */
public final class OpenTextInputNode extends QuestionDefinition {

    @SerializedName("a") private OpenTextAppearance appearance;

    @SerializedName("row") private long inputBoxRow;

    @SerializedName("width") private long inputBoxWidth;

    public final OpenTextAppearance getAppearance() {
        return appearance;
    }
}
