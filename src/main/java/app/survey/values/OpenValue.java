/*
 * Represents a free-text answer whose display is the stored string, with the no-response text
 * substituted when nothing is stored outside EXPR mode. NumericValue builds on this class.
 */
package app.survey.values;

import com.brabelia.mobilesdk.surveyengine.AnswerType;
import com.brabelia.mobilesdk.surveyengine.TransformType;
import survey.engine.SurveyState;
import survey.nodes.SurveyNode;
import survey.template.TableDescriptor;

import java.util.List;

public class OpenValue extends SurveyVariable {
    @Override
    public String toDisplayString() {
        String stringValue = getStringValue();
        SurveyState surveyState = this.context;
        // Under EXPR the raw value, including null, is returned unchanged.
        if ((TransformType) surveyState.scriptState.dataStore == TransformType.EXPR) {
            return stringValue;
        }
        if (stringValue == null) {
            return surveyState.logState.noResponseText(surveyState.maxPageIndex);
        }
        return stringValue;
    }

    public OpenValue(SurveyState surveyState, SurveyNode surveyNode, TableDescriptor tableDescriptor, List<String> list) {
        super(surveyState, surveyNode, tableDescriptor, list);
    }

    @Override
    public boolean matchesFilter(AnswerType answerType) {
        // Only OPEN matches here; NumericValue widens this to NUMERIC as well.
        return answerType == AnswerType.OPEN;
    }

    @Override
    public String getInvalidValue() {
        return "OPEN";
    }
}
