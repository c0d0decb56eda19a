package com.brabelia.mobilesdk.database.domain;

import com.brabelia.mobilesdk.database.externals.Survey;

import app.survey.model.SurveyDefinition;

import java.util.List;

import errors.CompositeException;

/**
 * Surveys are keyed by server id and survey id. Deleting and cleaning up are separate calls, and
 * the surveys set for deletion are listed by getDeletedSurveyList. createOrUpdate takes the
 * package version, the definition and the localSurvey flag together.
 */
public interface SurveyDb {

    /**
     * Get List of all surveys in database
     * */
    List<Survey> getSurveyList() throws CompositeException;

    /**
     * Get List of all surveys which is set to be deleted
     * */
    List<Survey> getDeletedSurveyList() throws CompositeException;

    /**
     * Get Survey instance for specified [serverId] and [surveyId]
     * */
    Survey getSurvey(String serverId, String surveyId) throws CompositeException;

    /**
     * Insert new survey or update existing for [serverId] and [surveyId]
     * */
    void createOrUpdate(String serverId, String surveyId, int packageVersion, SurveyDefinition definition, boolean localSurvey) throws CompositeException;

    /**
     * Delete the survey associated with [serverId] and [surveyId]
     * */
    void deleteSurvey(String serverId, String surveyId) throws CompositeException;

    /**
     * Clean up the survey associated with [serverId] and [surveyId]
     * */
    void cleanupSurvey(String serverId, String surveyId) throws CompositeException;
}
