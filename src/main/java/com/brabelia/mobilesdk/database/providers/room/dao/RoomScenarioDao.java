/*
 * ScenarioEntity access: list all of them or those for a program id, and insert, update, replace
 * or delete single entities.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import db.entity.ScenarioEntity;

import java.util.List;

public interface RoomScenarioDao {
    List<ScenarioEntity> getAll();

    List<ScenarioEntity> getAll(String programId);

    void insert(ScenarioEntity scenario);

    void update(ScenarioEntity scenario);

    void replace(ScenarioEntity scenario);

    void delete(ScenarioEntity scenario);
}
