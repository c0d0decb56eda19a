/*
 * Adds numeric comparisons to an open answer by reading getNumericValue and testing an inclusive
 * range or membership in a list; display behavior comes from OpenValue. The filter accepts both
 * NUMERIC and OPEN types.
 */
package app.survey.values;

import com.brabelia.mobilesdk.surveyengine.AnswerType;
import survey.engine.SurveyState;
import survey.nodes.SurveyNode;
import survey.template.TableDescriptor;

import java.util.Iterator;
import java.util.List;

public final class NumericValue extends OpenValue {
    @Override
    public boolean isBetween(double d, double d2) {
        // Both bounds are inclusive: a value of 5 is between 5 and 10, and also between 5 and 5.
        double numericValue = getNumericValue();
        return numericValue >= d && numericValue <= d2;
    }

    @Override
    public boolean containsAnyDouble(List<Double> list) {
        // Uses exact double equality, so 0.30000000000000004 does not match 0.3; an empty list
        // returns false.
        double numericValue = getNumericValue();
        Iterator<Double> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            if (numericValue == ((Number) it.next()).doubleValue()) {
                return true;
            }
        }
    }

    @Override
    public boolean containsNoneDouble(List<Double> list) {
        // The complement of containsAnyDouble, with the same exact equality; an empty list returns
        // true.
        double numericValue = getNumericValue();
        Iterator<Double> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return true;
            }
            if (numericValue == ((Number) it.next()).doubleValue()) {
                return false;
            }
        }
    }

    public NumericValue(SurveyState surveyState, SurveyNode surveyNode, TableDescriptor tableDescriptor, List<String> list) {
        super(surveyState, surveyNode, tableDescriptor, list);
    }

    @Override
    public boolean matchesFilter(AnswerType answerType) {
        // Matching OPEN as well lets numeric answers pass filters that ask for open answers.
        return answerType == AnswerType.NUMERIC || answerType == AnswerType.OPEN;
    }

    @Override
    public String getInvalidValue() {
        return "NUMERIC";
    }
}
