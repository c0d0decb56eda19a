/*
 * Opens each Room database in memory and checks that its DAOs store, replace and clear rows:
 * programs and scenario counters in the trigger database, and servers in the core database. The
 * open helper allows main-thread queries so that the DAO calls run directly on the test thread,
 * and each test closes its database at the end.
 */
package com.brabelia.mobilesdk.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;

import db.entity.ProgramEntity;
import db.entity.ScenarioCounterEntity;
import db.entity.ServerEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomDatabasesTest {
    /**
     * The database is held in memory, so each call gives a new, empty database and nothing carries
     * over between tests.
     */
    private static <T extends androidx.room.RoomDatabase> T open(Class<T> type) {
        return Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), type).allowMainThreadQueries().build();
    }

    @Test
    public void triggerDatabaseStoresProgramsAndCounters() {
        RoomTriggerDatabase db = open(RoomTriggerDatabase.class);
        db.programDao().insert(new ProgramEntity("feedback", false, 3));
        // update with the same name changes the stored row, so get reads back the started flag as
        // true and the version as 4.
        db.programDao().update(new ProgramEntity("feedback", true, 4));
        ProgramEntity program = db.programDao().get("feedback");
        assertTrue(program.isStarted());
        assertEquals(4, program.getPublishedVersion());

        db.scenarioCounterDao().replace(new ScenarioCounterEntity(7, "survey1", 1, 2, 3, 4));
        // Two replace calls with the same 7 and the same survey name leave a single row, and the
        // total count comes from the second call's last value, 5.
        db.scenarioCounterDao().replace(new ScenarioCounterEntity(7, "survey1", 2, 3, 4, 5));
        List<ScenarioCounterEntity> counters = db.scenarioCounterDao().get(7);
        assertEquals(1, counters.size());
        assertEquals(5, counters.get(0).getTotalCount());
        db.close();
    }

    @Test
    public void coreDatabaseClearsServers() {
        RoomCoreDatabase db = open(RoomCoreDatabase.class);
        db.serverDao().insert(new ServerEntity("uk", "UK", "uk.example", "id", "secret"));
        assertEquals("uk.example", db.serverDao().get("uk").getHost());
        // _deleteAll removes every server row, so get then returns null for the one inserted.
        db.serverDao()._deleteAll();
        assertNull(db.serverDao().get("uk"));
        db.close();
    }
}
