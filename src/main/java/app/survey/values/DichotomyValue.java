/*
 * Represents an answer stored as a string, where null, empty and "0" count as unanswered. Its
 * display text is the declarator's instruction text, prefixed with "NOT " when the stored value is
 * "0"; the filter and type name are fixed to DICHOTOMY.
 */
package app.survey.values;

import com.brabelia.mobilesdk.surveyengine.AnswerType;
import com.brabelia.mobilesdk.surveyengine.TransformType;
import strings.Strings;
import survey.engine.SurveyState;
import survey.nodes.SurveyNode;
import survey.template.TableDescriptor;
import util.MiscUtilsKt;

import java.util.List;
import java.util.Objects;

public final class DichotomyValue extends SurveyVariable {
    @Override
    public boolean hasValue() {
        String stringValue = getStringValue();
        // Null, "0" and the empty string all count as no value; any other string, such as "1",
        // counts as answered.
        if (stringValue == null || Objects.equals(stringValue, "0") || (stringValue.length() == 0 ? 1 : 0) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toDisplayString() {
        // Under EXPR the raw string is returned, possibly null. Otherwise null shows the
        // no-response text, "0" renders as "NOT " plus the instruction text, and any other value
        // renders the instruction text alone.
        if ((TransformType) this.context.scriptState.dataStore == TransformType.EXPR) {
            return getStringValue();
        }
        String stringValue = getStringValue();
        if (stringValue == null) {
            return this.context.logState.noResponseText(this.context.maxPageIndex);
        }
        return Strings.append(new StringBuilder(), Objects.equals(stringValue, "0") ? "NOT " : "", MiscUtilsKt.toPlainString(this.declarator.instructions, this.context.scriptState, this.context.maxPageIndex));
    }

    public DichotomyValue(SurveyState surveyState, SurveyNode surveyNode, TableDescriptor tableDescriptor, List<String> list) {
        super(surveyState, surveyNode, tableDescriptor, list);
    }

    @Override
    public boolean matchesFilter(AnswerType answerType) {
        return answerType == AnswerType.DICHOTOMY;
    }

    @Override
    public String getInvalidValue() {
        return "DICHOTOMY";
    }
}
