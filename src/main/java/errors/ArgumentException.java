/*
 * Checked exception for invalid arguments, built from a survey variable's source id and invalid
 * value, from an argument list and function name, or from a message with an optional cause.
 */
package errors;

import app.survey.values.SurveyVariable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ArgumentException extends Exception {
    public ArgumentException(SurveyVariable surveyVariable, String str) {
        super("[" + surveyVariable.source.getId() + "][" + surveyVariable.getInvalidValue() + "] " + str);
        Intrinsics.checkNotNullParameter(surveyVariable, "exprObj");
    }

    public ArgumentException(List<?> list, String str) {
        // The list's own toString sits inside the brackets, so [1, 2] and "max" give
        // "Arguments[[1, 2]] are not valid for function: max".
        super("Arguments[" + list + "] are not valid for function: " + str);
    }

    public ArgumentException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }

    public ArgumentException(String str, Exception exc) {
        super(str, exc);
    }
}
