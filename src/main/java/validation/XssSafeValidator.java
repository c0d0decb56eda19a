/*
 * Flags a text answer that contains both an opening and a closing angle bracket. It runs in
 * FORWARD_AND_BACKWARD mode, so it applies whether or not the state is finished, but not on hidden
 * questions. validateConstraint reads the root answer as a String, and validateXss returns an
 * XSS_SAFE message when both delimiters appear.
 */
package validation;

import com.brabelia.mobilesdk.surveyengine.CheckType;
import com.brabelia.mobilesdk.surveyengine.NavigationMode;

import app.survey2.SurveyEngineBridge;
import app.survey2.SurveyMessage;
import survey.constraints.TypeOnlyConstraint;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class XssSafeValidator extends AbstractConstraintValidator<TypeOnlyConstraint> {
    private static final NavigationMode MODE = NavigationMode.FORWARD_AND_BACKWARD;
    /**
     * This shared instance is created before the static block runs; the constructor does not read
     * TAG_DELIMITERS.
     */
    public static final XssSafeValidator INSTANCE = new XssSafeValidator();

    static {
        // The list is public and mutable, and validateXss reads entries 0 and 1 on each call, so
        // it must keep at least two entries and any edit changes the check.
        List tagDelimiters = CollectionsKt.mutableListOf(new String[]{"<", ">"});
        TAG_DELIMITERS = tagDelimiters;
    }

    public static final List<String> TAG_DELIMITERS;

    public XssSafeValidator() {
        super(TypeOnlyConstraint.class);
    }

    @Override
    public NavigationMode getMode() {
        return MODE;
    }

    public static final SurveyMessage validateXss(SurveyState engineContext, TypeOnlyConstraint typeOnlyConstraint, String response) {
        boolean containsHtml = false;
        // Both characters must be present, in any position or order: "a < b" passes, while "<b>"
        // and "x > y < z" are flagged.
        if (response != null)
            containsHtml = StringsKt.contains(response, (CharSequence) TAG_DELIMITERS.get(0), false) && StringsKt.contains(response, (CharSequence) TAG_DELIMITERS.get(1), false);

        SurveyMessage message = null;
        if (containsHtml) {
            message = new SurveyMessage(CheckType.XSS_SAFE, typeOnlyConstraint, engineContext.logState.text("WI_XSS_SAFE_ERROR_11"));
        }
        return message;
    }

    @Override
    public SurveyMessage validateConstraint(SurveyState engineContext, TypeOnlyConstraint constraint, QuestionDefinition questionItem) {
        SurveyEngineBridge bridge = engineContext.tempVariableStore;
        TypeOnlyConstraint typeOnlyConstraint = (TypeOnlyConstraint) constraint;
        String response = bridge.getValue(String.class, questionItem.getRootDeclarator());
        return validateXss(engineContext, typeOnlyConstraint, response);
    }

}
