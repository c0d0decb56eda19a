/*
 * Declares the Room database for trigger data, with four abstract accessors that return the DAOs
 * for programs, program preferences, scenario counters and scenarios. RoomTriggerDatabase_Impl
 * implements each accessor.
 */
package com.brabelia.mobilesdk.database.providers.room;

import androidx.room.RoomDatabase;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;

public abstract class RoomTriggerDatabase extends RoomDatabase {
    public abstract RoomProgramDao programDao();

    public abstract RoomProgramPrefDao programPrefDao();

    public abstract RoomScenarioCounterDao scenarioCounterDao();

    public abstract RoomScenarioDao scenarioDao();
}
