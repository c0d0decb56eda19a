/*
 * Declares a Room database whose only accessor returns the respondent DAO.
 */
package com.brabelia.mobilesdk.database.providers.room;

import androidx.room.RoomDatabase;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

/**
 * The Room database for this app
 */
public abstract class RoomSurveyDatabase extends RoomDatabase {
    public abstract RoomRespondentDao respondentDao();
}
