/*
 * Checked exception for an unsupported function used by a survey variable; the message reads
 * "[source id][invalid value] Not supported function: name".
 */
package errors;

import app.survey.values.SurveyVariable;

public final class UnsupportedFunctionException extends Exception {
    public UnsupportedFunctionException(SurveyVariable surveyVariable, String str) {
        super("[" + surveyVariable.source.getId() + "][" + surveyVariable.getInvalidValue() + "] Not supported function: " + str);
    }
}
