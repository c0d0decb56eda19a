/*
 * Declares the storage contract the survey engine uses per respondent: create one from a
 * RespondentRef, load by server id and respondent GUID, write a SurveyStatus with three
 * SurveyDataStore objects, and read or write string maps keyed by the respondent GUID.
 */
package com.brabelia.mobilesdk.surveyengine.data;

import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;
import com.brabelia.mobilesdk.surveyengine.SurveyStatus;

import app.survey.RespondentRef;

import java.util.Map;

import errors.CompositeException;

public interface SurveyDataProvider {

    void createRespondent(RespondentRef respRef) throws Exception;

    void load(String serverId, String respondentGuid);

    /**
     * Write failures are reported as a CompositeException rather than a plain Exception.
     */
    void write(
        String respondentGuid,
        SurveyStatus status,
        SurveyDataStore dataStore,
        SurveyDataStore valueStore,
        SurveyDataStore ctrlStore
    ) throws CompositeException;

    Map<String, String> readCustomData(String respondentGuid) throws Exception;

    void writeCustomData(String respondentGuid, Map<String, String> customData) throws Exception;

    Map<String, String> readRespondentValue(String respondentGuid) throws Exception;

    Map<String, String> readResponse(String respondentGuid) throws Exception;

    Map<String, String> readResponseControl(String respondentGuid) throws Exception;

    RespondentRef readRespondent(String respondentGuid) throws Exception;
}
