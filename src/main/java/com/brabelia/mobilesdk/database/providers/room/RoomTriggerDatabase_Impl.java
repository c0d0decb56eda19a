package com.brabelia.mobilesdk.database.providers.room;

import a1.g_2;
import a1.i_2;
import a1.j_2;

import android.content.Context;

import c1.d_2;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;

import app.data.dao.ProgramDaoImpl;
import app.data.dao.ProgramPrefDaoImpl;
import app.data.dao.ScenarioCounterDaoImpl;
import app.data.dao.ScenarioDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Creates the four trigger tables and lazily builds one DAO per table. The DAOs are shared across
 * threads.
 */
public final class RoomTriggerDatabase_Impl extends RoomTriggerDatabase {
    /**
     * All four fields are volatile so the unlocked first read in each accessor sees an instance
     * that was fully built under the lock.
     */
    public volatile RoomProgramDao programDao;
    public volatile RoomProgramPrefDao programPrefDao;
    public volatile RoomScenarioDao scenarioDao;
    public volatile RoomScenarioCounterDao scenarioCounterDao;

    /**
     * Builds the open helper from the callbacks below and passes it to configuration.a. Throws
     * IllegalArgumentException when configuration.b is null.
     */
    @Override // a1.i_2
    public e1.b_2 f(a1.a_2 configuration) {
        j_2 openHelper = new j_2(configuration, new j_2.a_2(2) {
            @Override // a1.j_2.a_2
            public void a(e1.a_2 db) {
                ((f1.a_2) db).o.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`programKey` TEXT NOT NULL, `started` INTEGER NOT NULL, `publishedVersion` INTEGER NOT NULL, PRIMARY KEY(`programKey`))");
                f1.a_2 writableDb = (f1.a_2) db;
                // Rows are unique per (programKey, scenarioId). A second insert with the same pair
                // hits the primary key constraint.
                writableDb.o.execSQL("CREATE TABLE IF NOT EXISTS `scenario` (`programKey` TEXT NOT NULL, `scenarioId` INTEGER NOT NULL, `script` TEXT NOT NULL, PRIMARY KEY(`programKey`, `scenarioId`))");
                // `value` is the only column here that may be NULL. The layout check in g()
                // depends on that.
                writableDb.o.execSQL("CREATE TABLE IF NOT EXISTS `programPref` (`programKey` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`programKey`, `key`))");
                writableDb.o.execSQL("CREATE TABLE IF NOT EXISTS `scenarioCounter` (`scenarioId` INTEGER NOT NULL, `surveyId` TEXT NOT NULL, `currentHourCount` INTEGER NOT NULL, `currentDayCount` INTEGER NOT NULL, `currentWeekCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`scenarioId`, `surveyId`))");
                writableDb.o.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first string passed to the j_2 constructor below. If
                // any table changes, change both.
                writableDb.o.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a6a4f9f1464e81b3ccead7733a3660b')");
            }

            @Override // a1.j_2.a_2
            public void b(e1.a_2 db) {
                ((f1.a_2) db).o.execSQL("DROP TABLE IF EXISTS `programs`");
                // Drops the same four tables that a() creates. When a table is added, add it here
                // as well.
                f1.a_2 writableDb = (f1.a_2) db;
                writableDb.o.execSQL("DROP TABLE IF EXISTS `scenario`");
                writableDb.o.execSQL("DROP TABLE IF EXISTS `programPref`");
                writableDb.o.execSQL("DROP TABLE IF EXISTS `scenarioCounter`");
                // This loop only checks entries for null. A null entry throws
                // NullPointerException, and no entry is called.
                List<i_2.b_2> list = RoomTriggerDatabase_Impl.this.g;
                if (list != null) {
                    for (i_2.b_2 callback : list) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override // a1.j_2.a_2
            public void c(e1.a_2 db) {
                List<i_2.b_2> list = RoomTriggerDatabase_Impl.this.g;
                if (list != null) {
                    for (i_2.b_2 callback : list) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override // a1.j_2.a_2
            public void d(e1.a_2 db) {
                // Order matters: db is stored in a first, then i(db) runs, and only then does each
                // callback in g receive db.
                RoomTriggerDatabase_Impl.this.a = db;
                RoomTriggerDatabase_Impl.this.i(db);
                List<i_2.b_2> list = RoomTriggerDatabase_Impl.this.g;
                if (list != null) {
                    for (i_2.b_2 callback : list) {
                        callback.a(db);
                    }
                }
            }

            @Override // a1.j_2.a_2
            public void e(e1.a_2 db) {
            }

            @Override // a1.j_2.a_2
            public void f(e1.a_2 db) {
                c1.b_2.a(db);
            }

            // Compares each expected table layout with the one found in the database.
            @Override // a1.j_2.a_2
            public j_2.b_2 g(e1.a_2 db) {
                HashMap hashMap = new HashMap(3);
                // The third argument mirrors NOT NULL and the fourth gives the place in PRIMARY
                // KEY, with 0 for non-key columns. Here only programKey carries 1.
                hashMap.put("programKey", new d_2.a_2("programKey", "TEXT", true, 1, null, 1));
                hashMap.put("started", new d_2.a_2("started", "INTEGER", true, 0, null, 1));
                hashMap.put("publishedVersion", new d_2.a_2("publishedVersion", "INTEGER", true, 0, null, 1));
                d_2 expected = new d_2("programs", hashMap, new HashSet(0), new HashSet(0));
                d_2 found = d_2.a(db, "programs");
                // Returns at the first table that differs, so the tables after it are not
                // compared. The method returns true only when all four match.
                if (!expected.equals(found)) {
                    return new j_2.b_2(false, "programs(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                HashMap hashMap2 = new HashMap(3);
                hashMap2.put("programKey", new d_2.a_2("programKey", "TEXT", true, 1, null, 1));
                // The composite key PRIMARY KEY(`programKey`, `scenarioId`) gives programKey 1 and
                // scenarioId 2. Swapping the order in the CREATE statement would make this check
                // fail.
                hashMap2.put("scenarioId", new d_2.a_2("scenarioId", "INTEGER", true, 2, null, 1));
                hashMap2.put("script", new d_2.a_2("script", "TEXT", true, 0, null, 1));
                d_2 expected2 = new d_2("scenario", hashMap2, new HashSet(0), new HashSet(0));
                d_2 found2 = d_2.a(db, "scenario");
                if (!expected2.equals(found2)) {
                    return new j_2.b_2(false, "scenario(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
                }
                HashMap hashMap3 = new HashMap(3);
                hashMap3.put("programKey", new d_2.a_2("programKey", "TEXT", true, 1, null, 1));
                hashMap3.put("key", new d_2.a_2("key", "TEXT", true, 2, null, 1));
                // This is false because `value` is declared without NOT NULL. It is the only such
                // column in the four tables.
                hashMap3.put("value", new d_2.a_2("value", "TEXT", false, 0, null, 1));
                d_2 expected3 = new d_2("programPref", hashMap3, new HashSet(0), new HashSet(0));
                d_2 found3 = d_2.a(db, "programPref");
                if (!expected3.equals(found3)) {
                    return new j_2.b_2(false, "programPref(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramPrefModel).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
                }
                HashMap hashMap4 = new HashMap(6);
                // The key order follows PRIMARY KEY(`scenarioId`, `surveyId`): scenarioId is 1 and
                // surveyId is 2.
                hashMap4.put("scenarioId", new d_2.a_2("scenarioId", "INTEGER", true, 1, null, 1));
                hashMap4.put("surveyId", new d_2.a_2("surveyId", "TEXT", true, 2, null, 1));
                hashMap4.put("currentHourCount", new d_2.a_2("currentHourCount", "INTEGER", true, 0, null, 1));
                hashMap4.put("currentDayCount", new d_2.a_2("currentDayCount", "INTEGER", true, 0, null, 1));
                hashMap4.put("currentWeekCount", new d_2.a_2("currentWeekCount", "INTEGER", true, 0, null, 1));
                hashMap4.put("totalCount", new d_2.a_2("totalCount", "INTEGER", true, 0, null, 1));
                d_2 expected4 = new d_2("scenarioCounter", hashMap4, new HashSet(0), new HashSet(0));
                d_2 found4 = d_2.a(db, "scenarioCounter");
                if (expected4.equals(found4)) {
                    return new j_2.b_2(true, null);
                }
                return new j_2.b_2(false, "scenarioCounter(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioCounterModel).\n Expected:\n" + expected4 + "\n Found:\n" + found4);
            }
        }, "1a6a4f9f1464e81b3ccead7733a3660b", "98557644384cf2d30c58a8a56ac21fbb");
        Context context = configuration.b;
        String str = configuration.c;
        // The context is checked before the factory call, so a null context fails here with a
        // clear message.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new e1.b_2.b_3(context, str, openHelper, false));
    }

    @Override // a1.i_2
    public g_2 e() {
        // Names the same four tables that a() creates and b() drops. Keep all three lists in step.
        return new g_2(this, new HashMap(0), new HashMap(0), "programs", "scenario", "programPref", "scenarioCounter");
    }

    @Override // com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
    public RoomProgramDao programDao() {
        RoomProgramDao roomProgramDao;
        // Once the DAO exists, this path returns it without taking the lock.
        if (this.programDao != null) {
            return this.programDao;
        }
        synchronized (this) {
            // The DAO is checked again under the lock, so two racing threads still build only one
            // ProgramDaoImpl.
            if (this.programDao == null) {
                this.programDao = new ProgramDaoImpl(this);
            }
            roomProgramDao = this.programDao;
        }
        return roomProgramDao;
    }

    @Override // com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
    public RoomProgramPrefDao programPrefDao() {
        RoomProgramPrefDao roomProgramPrefDao;
        if (this.programPrefDao != null) {
            return this.programPrefDao;
        }
        synchronized (this) {
            // The same double-checked pattern applies: only one ProgramPrefDaoImpl is ever
            // assigned.
            if (this.programPrefDao == null) {
                this.programPrefDao = new ProgramPrefDaoImpl(this);
            }
            roomProgramPrefDao = this.programPrefDao;
        }
        return roomProgramPrefDao;
    }

    @Override // com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
    public RoomScenarioCounterDao scenarioCounterDao() {
        RoomScenarioCounterDao roomScenarioCounterDao;
        if (this.scenarioCounterDao != null) {
            return this.scenarioCounterDao;
        }
        synchronized (this) {
            // The same double-checked pattern applies: only one ScenarioCounterDaoImpl is ever
            // assigned.
            if (this.scenarioCounterDao == null) {
                this.scenarioCounterDao = new ScenarioCounterDaoImpl(this);
            }
            roomScenarioCounterDao = this.scenarioCounterDao;
        }
        return roomScenarioCounterDao;
    }

    @Override // com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
    public RoomScenarioDao scenarioDao() {
        RoomScenarioDao roomScenarioDao;
        if (this.scenarioDao != null) {
            return this.scenarioDao;
        }
        synchronized (this) {
            // The same double-checked pattern applies: only one ScenarioDaoImpl is ever assigned.
            if (this.scenarioDao == null) {
                this.scenarioDao = new ScenarioDaoImpl(this);
            }
            roomScenarioDao = this.scenarioDao;
        }
        return roomScenarioDao;
    }
}
