/*
 * Stores scenario scripts per server and survey, plus four counters per scenario and respondent;
 * every method reports failures as CompositeException.
 */
package com.brabelia.mobilesdk.database.domain;

import com.brabelia.mobilesdk.database.externals.Scenario;
import com.brabelia.mobilesdk.database.externals.ScenarioCounter;

import java.util.List;

import errors.CompositeException;

public interface ScenarioDb {

    List<Scenario> getScenarios(String serverId, String surveyId) throws CompositeException;
    void createOrUpdate(String serverId, String surveyId, long scenarioId, String script) throws CompositeException;
    void deleteScenarios(String serverId, String surveyId) throws CompositeException;

    /**
     * Counters are keyed by server, scenario id and respondent guid, not by survey, and
     * createOrUpdateCounter writes all four values in one call.
     */
    ScenarioCounter getCounters(String serverId, long scenarioId, String respondentGuid) throws CompositeException;
    void createOrUpdateCounter(String serverId, long scenarioId, String respondentGuid, long counterX, long counterY, long counterZ, long counterColor) throws CompositeException;
}
