package app.survey2;

import com.brabelia.mobilesdk.surveyengine.CheckType;

import survey.constraints.Constraint;

/**
 * Message produced by an engine check, together with the check that produced it.
 */
public final class SurveyMessage {

    /**
     * Records which kind of check produced the message. It cannot change after construction.
     */
    public final CheckType source;
    public String message;

    public SurveyMessage(CheckType source, Constraint vr, String message) {
        this.source = source;
        this.message = message;
    }
}
