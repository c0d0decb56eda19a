/*
 * Provides a FORWARD-mode validator for fragment constraints that never reports a problem.
 * validateConstraint returns null for every answer, so a question carrying this constraint always
 * passes once the base class lets it run.
 */
package validation;

import com.brabelia.mobilesdk.surveyengine.NavigationMode;

import app.survey2.SurveyMessage;
import survey.constraints.FragmentConstraint;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;

public final class PassThroughValidator extends AbstractConstraintValidator<FragmentConstraint> {

    private static final NavigationMode MODE = NavigationMode.FORWARD;

    public PassThroughValidator() {
        super(FragmentConstraint.class);
    }

    @Override
    public NavigationMode getMode() {
        return MODE;
    }

    @Override
    public SurveyMessage validateConstraint(SurveyState engineContext, FragmentConstraint constraint, QuestionDefinition questionItem) {
        FragmentConstraint passThroughConstraint = (FragmentConstraint) constraint;
        return null;
    }

}
