package survey.nodes;

import com.brabelia.mobilesdk.ui.OpenTextAppearance;

/**
 * Open text input
 */
public final class OpenTextInputNode extends QuestionDefinition {

    @mf.b_2("a") private OpenTextAppearance appearance;

    @mf.b_2("row") private long inputBoxRow;

    @mf.b_2("width") private long inputBoxWidth;

    /**
     * Returns the appearance as stored, with no default put in for null.
     */
    public final OpenTextAppearance getAppearance() {
        return appearance;
    }
}
