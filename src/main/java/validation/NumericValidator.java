/*
 * Checks that a numeric answer parses as a number and fits the constraint's precision (total
 * digits) and scale (digits after the decimal point), in every navigation mode. validateConstraint
 * reads the root answer as a String. checkFormat classifies it, and validateNumeric maps that
 * status to a NUMBER message.
 */
package validation;

import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.surveyengine.NavigationMode;
import com.brabelia.mobilesdk.surveyengine.validators.ValidationStatus;

import templates.MessageTemplate;
import app.survey2.SurveyEngineBridge;
import app.survey2.SurveyMessage;
import kotlin.jvm.internal.Intrinsics;
import survey.constraints.PrecisionConstraint;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class NumericValidator extends AbstractConstraintValidator<PrecisionConstraint> {

    private static final NavigationMode MODE = NavigationMode.ALWAYS;

    public NumericValidator() {
        super(PrecisionConstraint.class);
    }

    @Override
    public final NavigationMode getMode() {
        return MODE;
    }

    /**
     * Maps checkFormat's outcome to a NUMBER message, and OK gives null. The NOT_NUMERIC message
     * fills NUMERIC_ERRORS with the value.
     */
    public static final SurveyMessage validateNumeric(SurveyState engineContext, PrecisionConstraint precisionConstraint, String value, QuestionDefinition questionItem) {
        CheckType checkType = CheckType.NUMBER;
        Intrinsics.checkNotNullParameter(questionItem, "questionItem");

        ValidationStatus outcome = checkFormat(precisionConstraint, value);
        switch (outcome) {
            case NOT_NUMERIC:
                MessageTemplate holder = new MessageTemplate(engineContext);
                // The answer is inserted untrimmed, exactly as typed.
                String violationInput = value;
                holder.setParameter("NUMERIC_ERRORS", violationInput);

                String errMsg = engineContext.logState.text("WI_NUMERIC_ERROR_11");
                holder.setTemplate(errMsg);
                String message = holder.build();
                return new SurveyMessage(checkType, precisionConstraint, message);

            case OK:
                return null;

            case SCALE_ERROR:
                return new SurveyMessage(checkType, precisionConstraint, engineContext.logState.text("WI_SCALE_ERROR_11"));

            case PRECISION_ERROR:
                return new SurveyMessage(checkType, precisionConstraint, engineContext.logState.text("WI_PRECISION_ERROR_11"));

            default:
                return null;
        }
    }

    @Override
    public SurveyMessage validateConstraint(SurveyState engineContext, PrecisionConstraint constraint, QuestionDefinition questionItem) {
        SurveyEngineBridge bridge = engineContext.tempVariableStore;
        PrecisionConstraint precisionConstraint = (PrecisionConstraint) constraint;
        
        String value = bridge.getValue(String.class, questionItem.getRootDeclarator());
        return validateNumeric(engineContext, precisionConstraint, value, questionItem);
    }

    /**
     * Works on the trimmed text. A null answer is OK, and text that does not parse as a double is
     * NOT_NUMERIC. The integer part is checked before the fraction, so an answer too long on both
     * sides reports PRECISION_ERROR.
     */
    public static final ValidationStatus checkFormat(PrecisionConstraint precisionConstraint, String answer) {
        ValidationStatus outcome = ValidationStatus.OK;
        if (answer == null)
            return outcome;
        String numericValue = StringsKt.trim((CharSequence) answer).toString();
        Double maybeDouble = StringsKt.toDoubleOrNull(numericValue);
        if (maybeDouble != null) {
            maybeDouble.doubleValue();
            // The allowed integer digits are precision minus scale when scale is positive, and the
            // whole precision otherwise; for example, precision 5 with scale 2 allows 3 integer
            // digits.
            int maxIntegerDigits = precisionConstraint.getPrecision();
            if (precisionConstraint.getScale() > 0) {
                maxIntegerDigits -= precisionConstraint.getScale();
            }

            // Digits are counted on the text, not the parsed value, so leading and trailing zeros
            // count: "-0012.50" has 4 integer digits (the minus sign is excluded) and 2 fraction
            // digits.
            List<String> parts = StringsKt.split(numericValue, new String[]{"."}, false, 0);
            String firstPart = (String) CollectionsKt.firstOrNull(parts);
            int integerDigits;
            if (firstPart != null) {
                integerDigits = firstPart.length();
                if (StringsKt.startsWith(firstPart, "-", false)) {
                    integerDigits--;
                }
            } else {
                integerDigits = 0;
            }

            // Fraction digits count only when the split gives exactly two parts; "12" gives 0.
            int fractionDigits = (CollectionsKt.lastOrNull(parts) != null && parts.size() == 2) ? ((CharSequence) CollectionsKt.last(parts)).length() : 0;

            // With precision 5 and scale 2, "1234.5" gives PRECISION_ERROR (4 > 3) and "12.345"
            // gives SCALE_ERROR (3 > 2).
            if (integerDigits > maxIntegerDigits) {
                return ValidationStatus.PRECISION_ERROR;
            } else if (fractionDigits > precisionConstraint.getScale()) {
                return ValidationStatus.SCALE_ERROR;
            } else {
                return outcome;
            }
        }
        return ValidationStatus.NOT_NUMERIC;
    }
}
