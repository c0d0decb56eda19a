/*
 * Declares the Room database that holds preferences, servers and surveys, with one abstract
 * accessor per DAO that RoomCoreDatabase_Impl fills in.
 */
package com.brabelia.mobilesdk.database.providers.room;

import androidx.room.RoomDatabase;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;

/**
 * The Room database for this app
 */
public abstract class RoomCoreDatabase extends RoomDatabase {
    public abstract RoomPrefDao prefDao();
    public abstract RoomServerDao serverDao();
    public abstract RoomSurveyDao surveyDao();
}
