/*
 * ScenarioCounterEntity access keyed by a long access id: list all counters for an id, fetch one
 * by id and scenario id, and replace or delete.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import db.entity.ScenarioCounterEntity;

import java.util.List;

public interface RoomScenarioCounterDao {

    void replace(ScenarioCounterEntity scenarioCounter);

    List<ScenarioCounterEntity> get(long accessId);

    ScenarioCounterEntity get(long accessId, String scenarioId);

    void delete(ScenarioCounterEntity scenarioCounter);
}
