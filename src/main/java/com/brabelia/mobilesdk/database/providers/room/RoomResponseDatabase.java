/*
 * Declares the Room database for stored responses and custom data, with two abstract DAO accessors
 * implemented by RoomResponseDatabase_Impl.
 */
package com.brabelia.mobilesdk.database.providers.room;

import androidx.room.RoomDatabase;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;

/**
 * The Room database for this app
 */
public abstract class RoomResponseDatabase extends RoomDatabase {
    public abstract RoomCustomDataDao customDataDao();
    public abstract RoomResponseDao responseDao();
}
