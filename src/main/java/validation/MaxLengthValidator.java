/*
 * Checks that a text answer is no longer than the constraint's field width, in every navigation
 * mode. validateConstraint reads the question's root answer as a String and passes it to
 * validateMaxLength. On failure, validateMaxLength builds a SIZE message from the WI_TOO_LONG_11
 * template with MAX_SIZE filled in.
 */
package validation;

import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.surveyengine.NavigationMode;

import templates.MessageTemplate;
import app.survey2.SurveyEngineBridge;
import app.survey2.SurveyMessage;
import survey.constraints.WidthConstraint;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;

public final class MaxLengthValidator extends AbstractConstraintValidator<WidthConstraint> {

    private static final NavigationMode MODE = NavigationMode.ALWAYS;

    public MaxLengthValidator() {
        super(WidthConstraint.class);
    }

    @Override
    public NavigationMode getMode() {
        return MODE;
    }

    /**
     * Returns null when the answer fits; with width 10, an 11-character answer gives a message
     * whose MAX_SIZE parameter is "10".
     */
    public static final SurveyMessage validateMaxLength(SurveyState engineContext, WidthConstraint widthConstraint, String response) {
        if (!isWithinMaxLength(widthConstraint, response)) {
            MessageTemplate holder = new MessageTemplate(engineContext);
            String message = engineContext.logState.text("WI_TOO_LONG_11");
            holder.setTemplate(message);
            holder.setParameter("MAX_SIZE", String.valueOf(widthConstraint.getFieldWidth()));
            String message4 = holder.build();

            return new SurveyMessage(CheckType.SIZE, widthConstraint, message4);
        }
        return null;
    }

    @Override
    public SurveyMessage validateConstraint(SurveyState engineContext, WidthConstraint constraint, QuestionDefinition questionItem) {
        SurveyEngineBridge bridge = engineContext.tempVariableStore;
        WidthConstraint widthConstraint = (WidthConstraint) constraint;
        String answer = bridge.getValue(String.class, questionItem.getRootDeclarator());
        return validateMaxLength(engineContext, widthConstraint, answer);
    }

    /**
     * A null answer counts as within the limit, and the bound is inclusive, so a length equal to
     * the field width passes.
     */
    public static final boolean isWithinMaxLength(WidthConstraint widthConstraint, String response) {
        return response == null || response.length() <= widthConstraint.getFieldWidth();
    }
}
