package com.brabelia.mobilesdk.database.providers.room;

import a1.i_2;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

/**
 * The Room database for this app
 */
public abstract class RoomSurveyDatabase extends i_2 {
    /**
     * This database exposes only the respondent DAO.
     */
    public abstract RoomRespondentDao respondentDao();
}
