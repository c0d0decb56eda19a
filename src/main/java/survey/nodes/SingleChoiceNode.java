package survey.nodes;

import com.brabelia.mobilesdk.ui.SingleAppearance;

/**
 * Single choice
 *
 * See {@link SingleAppearance}
 */
public final class SingleChoiceNode extends QuestionDefinition {

    @mf.b_2("a") private SingleAppearance appearance;

    public final SingleAppearance getAppearance() {
        return appearance;
    }
}
