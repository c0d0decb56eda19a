/*
 * Reads and writes survey respondent data through the global DbContext, scoping every query by the
 * serverId and surveyId that load sets. Callers must call load before anything else; until then
 * both ids are empty strings. Each read method and each single write method fetches
 * DbContext.instance, throws a plain Exception when it is null, then hands the call to the
 * respondent or response part of the context. write instead saves the change maps of three data
 * stores plus the survey status in one sequence.
 */
package app.survey;

import app.db.DbContext;

import com.brabelia.mobilesdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesdk.surveyengine.SurveyStatus;
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider;
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;

import errors.CompositeException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;


import util.ScriptSourceName;

import java.util.Map;

public final class ServerSurveyDataProvider implements SurveyDataProvider {

    /**
     * Both start empty and change only through load; a call made before load queries with empty
     * ids.
     */
    public String serverId = "";
    public String surveyId = "";

    @Override
    public void createRespondent(@NotNull RespondentRef respondent) throws Exception {
        Intrinsics.checkNotNullParameter(respondent, "respondent");
        DbContext db = DbContext.instance;
        // Checked on each call rather than cached in a field, so a DbContext configured after this
        // provider was created is still picked up.
        if (db == null) {
            throw new Exception("\u2620\ufe0f DbContext is not configured. Please configure.");
        }

        // The guid and sid come from the reference, while the server and survey ids come from this
        // provider.
        db.getRespondent().createOrUpdate(serverId, surveyId, respondent.guid, respondent.sid);
    }

    @NotNull
    @Override
    public Map<String, String> readCustomData(@NotNull String respondentGuid) throws Exception {

        Map<String, String> extra;
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        DbContext db = DbContext.instance;
        if (db == null) {
            throw new Exception("\u2620\ufe0f" + ' ' + "DbContext is not configured. Please configure.");
        }

        extra = db.getResponse().getCustomData(serverId, surveyId, respondentGuid);
        return extra;

    }

    @NotNull
    @Override
    public RespondentRef readRespondent(@NotNull String guid) throws Exception {
        Intrinsics.checkNotNullParameter(guid, "guid");
        DbContext db = DbContext.instance;
        if (db == null) {
            throw new Exception("\u2620\ufe0f DbContext is not configured. Please configure.");
        }

        SurveyRespondent respondent = db.getRespondent().getRespondent(serverId, surveyId, guid);
        // An unknown guid is an error here rather than a null result; the message carries the guid
        // that was asked for.
        if (respondent == null) {
            throw new CompositeException(ScriptSourceName.format("Invalid respondent GUID: ", guid));
        }

        // The returned reference pairs this provider's surveyId with the stored guid and sid.
        return new RespondentRef(surveyId, respondent.getGuid(), respondent.getSid());


    }

    @NotNull
    @Override
    public Map<String, String> readRespondentValue(@NotNull String respondentGuid) throws Exception {

        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        DbContext db = DbContext.instance;
        if (db == null) {
            throw new Exception("\u2620\ufe0f" + ' ' + "DbContext is not configured. Please configure.");
        }

        return db.getResponse().getRespondentValue(serverId, surveyId, respondentGuid);

    }

    @NotNull
    @Override
    public Map<String, String> readResponse(@NotNull String respondentGuid) throws Exception {
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        DbContext db = DbContext.instance;
        if (db == null) {
            throw new Exception("\u2620\ufe0f" + ' ' + "DbContext is not configured. Please configure.");
        }


        return db.getResponse().getResponse(serverId, surveyId, respondentGuid);
    }

    @NotNull
    @Override
    public Map<String, String> readResponseControl(@NotNull String respondentGuid) throws Exception {

        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        DbContext db = DbContext.instance;
        if (db == null) {
            throw new Exception("\u2620\ufe0f" + ' ' + "DbContext is not configured. Please configure.");
        }

        return db.getResponse().getResponseControl(serverId, surveyId, respondentGuid);

    }

    @Override
    public void writeCustomData(@NotNull String respondentGuid, @NotNull Map<String, String> customData) throws Exception {
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        Intrinsics.checkNotNullParameter(customData, "customData");
        DbContext db = DbContext.instance;
        if (db == null) {
            throw new Exception("\u2620\ufe0f" + ' ' + "DbContext is not configured. Please configure.");
        }


        db.getResponse().updateCustomData(serverId, surveyId, respondentGuid, customData);

    }


    @Override
    public void load(@NotNull String serverId, @NotNull String surveyId) {


        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");

        // Only null is rejected, so empty strings are accepted and will scope every later call.
        this.serverId = serverId;
        this.surveyId = surveyId;

    }


    @Override
    public void write(@NotNull String respondentGuid, @NotNull SurveyStatus status, @NotNull SurveyDataStore responseControlStore, @NotNull SurveyDataStore responseStore, @NotNull SurveyDataStore respondentValueStore) throws CompositeException {
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(responseControlStore, "responseControlStore");
        Intrinsics.checkNotNullParameter(responseStore, "responseStore");
        Intrinsics.checkNotNullParameter(respondentValueStore, "respondentValueStore");


        // Only the change maps of the stores are saved, in this order: responses with their
        // control data, then respondent values, then status; if one step throws, the later ones do
        // not run.
        DbContext.Companion.getInstance().getResponse().updateResponse(serverId, surveyId, respondentGuid, responseControlStore.getChangeMap(), responseStore.getChangeMap());

        // Like the step above, this goes through DbContext.Companion.getInstance() rather than the
        // null-checked DbContext.instance used by the other methods.
        DbContext.Companion.getInstance().getResponse().updateRespondentValue(serverId, surveyId, respondentGuid, respondentValueStore.getChangeMap());

        // The status is written last, after both data updates have returned.
        DbContext.Companion.getInstance().getRespondent().updateStatus(serverId, surveyId, respondentGuid, status);
    }
}
