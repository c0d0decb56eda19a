/*
 * Gates each response check on the validator's navigation mode and on whether the question is
 * visible, then hands the constraint to the subclass. validate checks its arguments and asks
 * getMode. It then returns either null, meaning no message, or the result of validateConstraint.
 * Subclasses supply both abstract methods and return null when the answer passes.
 */
package validation;

import com.brabelia.mobilesdk.surveyengine.NavigationMode;
import com.brabelia.mobilesdk.surveyengine.validators.ResponseValidator;

import app.survey2.SurveyMessage;
import kotlin.jvm.internal.Intrinsics;
import survey.constraints.Constraint;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;

public abstract class AbstractConstraintValidator<T extends Constraint> implements ResponseValidator {

    @Override
    public SurveyMessage validate(SurveyState engineContext, Constraint constraint, QuestionDefinition questionItem) {
        // Each of these checks throws before any mode logic runs if its argument is null.
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(constraint, "constraint");
        Intrinsics.checkNotNullParameter(questionItem, "questionItem");

        NavigationMode mode = getMode();
        // Unless the validator always runs, skip forward-only checks when not finished and skip hidden questions
        if (mode != NavigationMode.ALWAYS &&
                ((mode == NavigationMode.FORWARD && !engineContext.isFinished) ||
                        questionItem.isHiddenByMask(engineContext))) {
            return null;
        } else {
            // The cast is unchecked, so a constraint of another type fails with ClassCastException
            // once the subclass override is entered.
            return validateConstraint(engineContext, (T) constraint, questionItem);
        }
    }

    public AbstractConstraintValidator(Class<T> constraintClass) {
    }

    public abstract SurveyMessage validateConstraint(SurveyState engineContext, T constraint, QuestionDefinition questionItem);

    public abstract NavigationMode getMode();

}
