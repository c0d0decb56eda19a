package app.survey;

import app.ui.fragments.ArgChecks;

public final class RespondentRef {

    public final String guid;
    public final String sid;

    /**
     * surveyId is checked for null but not kept; only guid and sid are stored.
     */
    public RespondentRef(String surveyId, String guid, String sid) {
        ArgChecks.checkNotNullParameters(surveyId, "surveyId", guid, "guid", sid, "sid");

        this.guid = guid;
        this.sid = sid;
    }

}
