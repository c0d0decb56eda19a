package com.brabelia.mobilesdk.database.domain;

import com.brabelia.mobilesdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesdk.surveyengine.SurveyStatus;

import java.util.List;

import errors.CompositeException;

/**
 * A respondent is always addressed by server id, survey id and guid together. The four setUpdate
 * methods move the upload status between pending, progress, error and success, and
 * resetInProgressToUpload returns respondents still in progress to pending. deleteRespondent only
 * marks the respondent, which is kept apart from cleanupRespondent, the call that clears its data.
 */
public interface RespondentDb {

    /**
     * Get single respondent based on [surveyId] and [guid]
     * */
    SurveyRespondent getRespondent(String serverId, String surveyId, String guid) throws CompositeException;

    /**
     * Return all Respondent waiting to be upload for specified [serverId] and [surveyId]
     * */
    List<SurveyRespondent> getPendingRespondents(String serverId, String surveyId) throws CompositeException;

    /**
     * Return all Respondent set for deletion for specified [serverId] and [surveyId]
     * */
    List<SurveyRespondent> getDeletedRespondents(String serverId, String surveyId) throws CompositeException;

    /**
     * Insert new respondent for give [guid], [serverId] and [surveyId]
     * */
    void createOrUpdate(String serverId, String surveyId, String guid, String sid) throws CompositeException;

    /**
     * Update respondent status
     * */
    void updateStatus(String serverId, String surveyId, String guid, SurveyStatus status) throws CompositeException;

    /**
     * Update respondent upload status
     * */
    void setUpdatePending(String serverId, String surveyId, String guid) throws CompositeException;

    /**
     * Update respondent upload status
     * */
    void setUpdateProgress(String serverId, String surveyId, String guid) throws CompositeException;

    /**
     * Update respondent upload status
     * */
    void setUpdateError(String serverId, String surveyId, String guid) throws CompositeException;

    /**
     * Update respondent upload status
     * */
    void setUpdateSuccess(String serverId, String surveyId, String guid) throws CompositeException;

    /**
     * Mark respondent as deleted
     * */
    void deleteRespondent(String serverId, String surveyId, String guid) throws CompositeException;

    /**
     * Clean up data of a respondent
     * */
    void cleanupRespondent(String serverId, String surveyId, String guid) throws CompositeException;

    /**
     * Change all respondents in upload progress back to pending to be uploaded later
     * */
    void resetInProgressToUpload(String serverId, String surveyId) throws CompositeException;
}
