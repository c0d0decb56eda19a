/*
 * ProgramPrefEntity access scoped by program id: list one program's prefs, fetch one by program id
 * and name, and insert, replace or delete.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import db.entity.ProgramPrefEntity;

import java.util.List;

public interface RoomProgramPrefDao {

    List<ProgramPrefEntity> getAll(String programId);

    void insert(ProgramPrefEntity pref);

    void replace(ProgramPrefEntity pref);

    ProgramPrefEntity get(String programId, String name);

    void delete(ProgramPrefEntity pref);
}
