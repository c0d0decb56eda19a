/*
 * SurveyEntity access: list by deleted flag, fetch by company id and name with or without a
 * deleted flag, and insert, update or delete.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import db.entity.SurveyEntity;

import java.util.List;

public interface RoomSurveyDao {
    List<SurveyEntity> get(boolean deleted);

    SurveyEntity get(String companyId, String name);

    SurveyEntity get(String companyId, String name, boolean deleted);

    void insert(SurveyEntity survey);

    void update(SurveyEntity survey);

    void delete(SurveyEntity survey);
}
