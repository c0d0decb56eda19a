/*
 * Holds a respondent reference, a fixed survey data store and an integer rank that starts at 8;
 * respondent stays null until a caller assigns it.
 */
package app.survey2;

import app.survey.RespondentRef;
import binding.TabBarBinding;
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;

/** In-memory representation of a respondent’s state. */
public final class RespondentState extends TabBarBinding {

    public RespondentRef respondent;

    public final SurveyDataStore dataStore;

    public int rank;

    public RespondentState(SurveyDataStore store) {
        super(3);
        dataStore = store;

        rank = 8;
    }

    public final RespondentRef getRespondent() {
        return respondent;
    }
}
