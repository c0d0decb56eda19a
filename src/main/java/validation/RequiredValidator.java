/*
 * Rejects an empty answer. It runs in FORWARD mode, so the base class applies it only once the
 * state is finished. validateConstraint reads the root answer as a String, and validateRequired
 * picks the REQUIRED message text by question type.
 */
package validation;

import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.surveyengine.NavigationMode;

import app.survey2.SurveyEngineBridge;
import app.survey2.SurveyMessage;
import survey.constraints.TypeOnlyConstraint;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;

public final class RequiredValidator extends AbstractConstraintValidator<TypeOnlyConstraint> {

    private static final NavigationMode MODE = NavigationMode.FORWARD;

    public RequiredValidator() {
        super(TypeOnlyConstraint.class);
    }

    @Override
    public final NavigationMode getMode() {
        return MODE;
    }

    public static final SurveyMessage validateRequired(SurveyState engineContext, TypeOnlyConstraint typeOnlyConstraint, String response, QuestionDefinition questionItem) {
        CheckType checkType = CheckType.REQUIRED;
        // Null and the empty string both count as unanswered, while whitespace such as " " has
        // length 1 and passes.
        if (!(!(response == null || response.length() == 0))) {
            SurveyMessage message;
            // SINGLE and MULTI questions get the WI_REQUIRED_11 text, and every other item type
            // gets WI_OPEN_REQUIRED_11.
            switch (questionItem.getItemType()) {
                case SINGLE:
                case MULTI:
                    message = new SurveyMessage(checkType, typeOnlyConstraint, engineContext.logState.text("WI_REQUIRED_11"));
                    break;

                default:
                    message = new SurveyMessage(checkType, typeOnlyConstraint, engineContext.logState.text("WI_OPEN_REQUIRED_11"));
                    break;
            }
            return message;
        }
        return null;
    }

    @Override
    public SurveyMessage validateConstraint(SurveyState engineContext, TypeOnlyConstraint constraint, QuestionDefinition questionItem) {
        SurveyEngineBridge bridge = engineContext.tempVariableStore;
        TypeOnlyConstraint typeOnlyConstraint = (TypeOnlyConstraint) constraint;
        // The value is read from the root declarator only, so the per-option declarators of a
        // choice question are not consulted here.
        String response = bridge.getValue(String.class, questionItem.getRootDeclarator());
        return validateRequired(engineContext, typeOnlyConstraint, response, questionItem);
    }

}
