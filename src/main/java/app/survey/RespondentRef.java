/*
 * Holds a respondent's guid and sid; all three constructor arguments must be non-null, yet
 * surveyId is checked but not stored.
 */
package app.survey;

import checks.ParameterChecker;

public final class RespondentRef {

    public final String guid;
    public final String sid;

    public RespondentRef(String surveyId, String guid, String sid) {
        ParameterChecker.checkNotNullParameters(surveyId, "surveyId", guid, "guid", sid, "sid");

        this.guid = guid;
        this.sid = sid;
    }

}
