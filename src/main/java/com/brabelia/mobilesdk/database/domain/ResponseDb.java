package com.brabelia.mobilesdk.database.domain;

import java.util.Map;

import errors.CompositeException;

/**
 * Three kinds of data are kept per respondent: responses with their control values, custom data,
 * and respondent values. updateResponse takes the responses and their control values in one call.
 * The two getCustomData overloads differ by itemId: one returns the whole map, the other a single
 * value.
 */
public interface ResponseDb {

    /**
     * Get all responses inside [Response] table
     * */
    Map<String, String> getResponse(String serverId, String surveyId, String guid) throws CompositeException;

    /**
     * Get all control response inside [Response] table
     * */
    Map<String, String> getResponseControl(String serverId, String surveyId, String guid) throws CompositeException;

    /**
     * Get all custom Data based
     * */
    Map<String, String> getCustomData(String serverId, String surveyId, String guid) throws CompositeException;

    /**
     * Get Single custom Data value
     * */
    String getCustomData(String serverId, String surveyId, String guid, String itemId) throws CompositeException;

    /**
     * Get all respondent values
     * */
    Map<String, String> getRespondentValue(String serverId, String surveyId, String guid) throws CompositeException;

    /**
     * Update [Response][RespondentValue] based on [surveyId] and [guid]
     * */
    void updateRespondentValue(String serverId, String surveyId, String guid, Map<String, String> values) throws CompositeException;

    /**
     * Update [Respondent][CustomData] based on [surveyId] and [guid]
     * */
    void updateCustomData(String serverId, String surveyId, String guid, Map<String, String> values) throws CompositeException;

    /**
     * Update [Response][Response] and [Response][ResponseControl] based on [surveyId] and [guid]
     * */
    void updateResponse(String serverId, String surveyId, String guid, Map<String, String> response, Map<String, String> responseControl) throws CompositeException;
}
