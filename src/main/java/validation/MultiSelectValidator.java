/*
 * Counts how many options of a multi-choice question are answered and checks that count against
 * the constraint's required flag, exact count and min/max bounds. It runs in FORWARD mode, so the
 * base class skips it until the survey state is finished. validateConstraint builds the count from
 * the answer store. validateCount turns a failed countIsValid into a MULTI_SELECTED message whose
 * template depends on which bounds are valid.
 */
package validation;

import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.surveyengine.NavigationMode;
import com.brabelia.mobilesdk.surveyengine.RequiredState;

import templates.MessageTemplate;
import app.survey2.SurveyEngineBridge;
import app.survey2.SurveyMessage;
import kotlin.jvm.internal.Intrinsics;
import survey.constraints.CountConstraint;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;
import survey.template.TableDescriptor;

import java.util.ArrayList;
import java.util.Map;

public final class MultiSelectValidator extends AbstractConstraintValidator<CountConstraint> {

    private static final NavigationMode MODE = NavigationMode.FORWARD;

    public MultiSelectValidator() {
        super(CountConstraint.class);
    }

    public static final SurveyMessage validateCount(SurveyState engineContext, CountConstraint countConstraint, int choices) {
        CheckType checkType = CheckType.MULTI_SELECTED;
        if (!countIsValid(countConstraint, choices)) {
            MessageTemplate holder = new MessageTemplate(engineContext);
            holder.setParameter("MIN_ITEMS", String.valueOf(countConstraint.getMin()));
            holder.setParameter("MAX_ITEMS", String.valueOf(countConstraint.getMax()));

            // When neither bound is valid, the message is worded from the exact count, and that
            // includes a required question left with zero choices. An exact count of 1 gets its
            // own template; any other exact count is put into MIN_ITEMS, replacing the min value
            // set above.
            if (!(countConstraint.isMaxValid() || countConstraint.isMinValid())) {
                if (countConstraint.getEqual() != 1) {
                    String template8 = engineContext.logState.text("WI_CTRL_ITEMS_SELECTED_MIN");
                    holder.setParameter("MIN_ITEMS", String.valueOf(countConstraint.getEqual()));
                    holder.setTemplate(template8);
                    String message8 = holder.build();
                    return new SurveyMessage(checkType, countConstraint, message8);
                } else {
                    holder.setTemplate(engineContext.logState.text("WI_CTRL_ITEMS_SELECTED_MIN_1"));
                    String message10 = holder.build();
                    return new SurveyMessage(checkType, countConstraint, message10);
                }
            }
            // With both bounds valid the MINMAX template is used. Otherwise exactly one bound is
            // valid here: a valid min alone selects MIN and a valid max alone selects MAX.
            String str = (countConstraint.isMaxValid() && countConstraint.isMinValid()) ?
                    engineContext.logState.text("WI_CTRL_ITEMS_SELECTED_MINMAX") :
                    (!countConstraint.isMaxValid() ?
                            engineContext.logState.text("WI_CTRL_ITEMS_SELECTED_MIN") :
                            engineContext.logState.text("WI_CTRL_ITEMS_SELECTED_MAX"));
            holder.setTemplate(str);
            String message = holder.build();
            return new SurveyMessage(checkType, countConstraint, message);
        }
        return null;
    }

    @Override
    public SurveyMessage validateConstraint(SurveyState engineContext, CountConstraint constraint, QuestionDefinition questionItem) {
        SurveyEngineBridge bridge = engineContext.tempVariableStore;
        ArrayList<String> values = new ArrayList<String>();
        TableDescriptor rootDeclarator = questionItem.getRootDeclarator();

        // The root declarator is skipped so that only per-option declarators are counted, and a
        // null value means the option is unanswered. For example, options a="x", b=null and a
        // flag-2 option c="0" give a count of 1.
        for (Map.Entry<String, TableDescriptor> entry : questionItem.getDeclarators().entrySet()) {
            String key = entry.getKey();
            if (Intrinsics.areEqual(key, rootDeclarator.declaratorId)) {
                continue;
            }
            TableDescriptor descriptor = entry.getValue();
            String value = bridge.getValue(String.class, descriptor);

            // Flag 2 marks a dichotomy answer, which only counts when it is "1"
            if (value != null && !((descriptor.specifierFlags & 2) != 0 && !Intrinsics.areEqual(value, "1"))) {
                values.add(value);
            }

        }
        CountConstraint countConstraint = (CountConstraint) constraint;
        return validateCount(engineContext, countConstraint, values.size());
    }

    @Override
    public final NavigationMode getMode() {
        return MODE;
    }

    /**
     * Zero choices pass when NOT_REQUIRED and fail when REQUIRED. Otherwise, with no exact count
     * and no valid bound, any count passes. When constraints are set, meeting any one of them is
     * enough: min 2 with max 4 accepts 2 to 4 inclusive and rejects 5, and an exact count of 3
     * alongside a valid min of 5 still accepts 3.
     */
    private static boolean countIsValid(CountConstraint countObj, int choices) {
        if (choices == 0 && countObj.getRequiredType() == RequiredState.NOT_REQUIRED) {
            return true;
        }

        return (choices != 0 || countObj.getRequiredType() != RequiredState.REQUIRED)
                &&
                ((!countObj.hasEqual() && !countObj.isMinValid() && !countObj.isMaxValid()) ?
                        (countObj.getRequiredType() != RequiredState.REQUIRED || choices > 0)
                        :
                        (
                                ((countObj.hasEqual() && choices == countObj.getEqual()) ||
                                        (countObj.isMinValid() && countObj.isMaxValid() && (choices <= countObj.getMax() && choices >= countObj.getMin())) ||
                                        (countObj.isMinValid() && !countObj.isMaxValid() && choices >= countObj.getMin()) ||
                                        (countObj.isMaxValid() && !countObj.isMinValid() && choices <= countObj.getMax())
                                )
                        )
                );
    }
}
