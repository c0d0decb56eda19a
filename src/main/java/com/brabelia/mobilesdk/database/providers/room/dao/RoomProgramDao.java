/*
 * ProgramEntity access: list all of them or those for a survey id, fetch one by name, and insert,
 * update or delete single entities.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import db.entity.ProgramEntity;

import java.util.List;

public interface RoomProgramDao {

    List<ProgramEntity> getAll();

    List<ProgramEntity> getAll(String surveyId);

    void insert(ProgramEntity program);

    ProgramEntity get(String name);

    void update(ProgramEntity program);

    void delete(ProgramEntity program);
}
