/*
 * Checks a numeric answer against optional lower and upper bounds, each of which can be inclusive
 * or exclusive. In FORWARD_AND_BACKWARD mode the base class runs it whether or not the state is
 * finished, but still skips hidden questions. validateConstraint reads the root answer as a
 * double, and validateRange returns a RANGE message from WI_RANGE_ERROR_11 when the answer falls
 * outside the bounds.
 */
package validation;

import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.surveyengine.NavigationMode;

import app.survey2.SurveyEngineBridge;
import app.survey2.SurveyMessage;
import survey.constraints.RangeConstraint;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;

public final class RangeValidator extends AbstractConstraintValidator<RangeConstraint> {

    private static final NavigationMode MODE = NavigationMode.FORWARD_AND_BACKWARD;

    public RangeValidator() {
        super(RangeConstraint.class);
    }

    @Override
    public final NavigationMode getMode() {
        return MODE;
    }

    public static final SurveyMessage validateRange(SurveyState engineContext, RangeConstraint rangeConstraint, Double d) {
        // Starts true, so a null answer or a constraint with no bounds passes; by the end it holds
        // the combined result of both bound checks.
        boolean isGreaterOrEqual = true;
        if (d != null) {
            double answer = d;
            Number min = rangeConstraint.getMin();
            if (min != null) {
                double minValue = min.doubleValue();
                // With min 1 exclusive and max 10 inclusive, an answer of 1 fails and 10 passes; a
                // missing bound leaves its side unrestricted.
                isGreaterOrEqual = rangeConstraint.isMinInclusive() ?
                        answer >= minValue :
                        answer > minValue;
            }
            boolean isLessOrEqual = true;
            Number max = rangeConstraint.getMax();
            if (max != null) {
                double maxValue = max.doubleValue();
                isLessOrEqual = rangeConstraint.isMaxInclusive() ?
                        answer <= maxValue :
                        answer < maxValue;
            }
            isGreaterOrEqual = isGreaterOrEqual && isLessOrEqual;
        }

        if (!isGreaterOrEqual) {
            return new SurveyMessage(CheckType.RANGE, rangeConstraint, engineContext.logState.text("WI_RANGE_ERROR_11"));
        }
        return null;
    }


    @Override
    public SurveyMessage validateConstraint(SurveyState engineContext, RangeConstraint constraint, QuestionDefinition questionItem) {
        SurveyEngineBridge bridge = engineContext.tempVariableStore;
        RangeConstraint rangeConstraint = (RangeConstraint) constraint;
        Double value = bridge.getValue(Double.TYPE, questionItem.getRootDeclarator());
        return validateRange(engineContext, rangeConstraint, value);
    }
}
