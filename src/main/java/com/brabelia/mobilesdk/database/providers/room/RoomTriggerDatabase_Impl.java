/*
 * Implements RoomTriggerDatabase on SQLite with four tables. The programs table is keyed by
 * programKey. The scenario and programPref tables are keyed by programKey plus a second column,
 * and scenarioCounter is keyed by scenarioId and surveyId. createOpenHelper gives Room a delegate
 * for schema version 2 that creates, drops, checks and opens these tables, and hands it to the
 * configured open-helper factory. onOpen stores the connection and starts the invalidation
 * tracker, whose table list comes from createInvalidationTracker. clearAllTables empties all four
 * tables in one transaction, and each of the four DAO accessors builds and caches one
 * implementation bound to this database.
 */
package com.brabelia.mobilesdk.database.providers.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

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

public final class RoomTriggerDatabase_Impl extends RoomTriggerDatabase {
    /**
     * Each of the four DAO fields is set by its accessor below under the instance lock. volatile
     * lets the unlocked first check in those accessors see a fully constructed object.
     */
    public volatile RoomProgramDao programDao;
    public volatile RoomProgramPrefDao programPrefDao;
    public volatile RoomScenarioDao scenarioDao;
    public volatile RoomScenarioCounterDao scenarioCounterDao;

    @Override // RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 is the schema version. The first string after the delegate must equal the hash
        // stored in room_master_table; the second is accepted as an older form of it. Opening an
        // existing file with any other stored hash fails.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override // RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                (db).execSQL("CREATE TABLE IF NOT EXISTS `programs` (`programKey` TEXT NOT NULL, `started` INTEGER NOT NULL, `publishedVersion` INTEGER NOT NULL, PRIMARY KEY(`programKey`))");
                SupportSQLiteDatabase writableDb = db;
                // Rows are unique per (programKey, scenarioId) pair, so one program can hold many
                // scenarios with distinct ids.
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS `scenario` (`programKey` TEXT NOT NULL, `scenarioId` INTEGER NOT NULL, `script` TEXT NOT NULL, PRIMARY KEY(`programKey`, `scenarioId`))");
                // value is the only nullable column in this schema, and the check in
                // onValidateSchema mirrors it with a not-null flag of false.
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS `programPref` (`programKey` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`programKey`, `key`))");
                // Counters are kept per (scenarioId, surveyId) pair. That key order matches key
                // positions 1 and 2 in the check in onValidateSchema.
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS `scenarioCounter` (`scenarioId` INTEGER NOT NULL, `surveyId` TEXT NOT NULL, `currentHourCount` INTEGER NOT NULL, `currentDayCount` INTEGER NOT NULL, `currentWeekCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`scenarioId`, `surveyId`))");
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first string passed to the RoomOpenHelper constructor below. If
                // any table changes, change both.
                writableDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a6a4f9f1464e81b3ccead7733a3660b')");
            }

            @Override // RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                (db).execSQL("DROP TABLE IF EXISTS `programs`");
                SupportSQLiteDatabase writableDb = db;
                writableDb.execSQL("DROP TABLE IF EXISTS `scenario`");
                writableDb.execSQL("DROP TABLE IF EXISTS `programPref`");
                writableDb.execSQL("DROP TABLE IF EXISTS `scenarioCounter`");
                List<? extends RoomDatabase.Callback> list = RoomTriggerDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = RoomTriggerDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored first, so the tracker and the callbacks below all use
                // this same database.
                RoomTriggerDatabase_Impl.this.mDatabase = db;
                // Runs on every open, so changes to the four tracked tables are reported for this
                // connection.
                RoomTriggerDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = RoomTriggerDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears Room's full-text sync triggers before migration steps run. No table here
                // is a full-text table, so onPostMigrate has nothing to re-create.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each expected table layout with the one found in the database.
            @Override // RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Tables are checked in order, and the first mismatch returns at once. For
                // example, if programs matches but scenario has no script column, the result names
                // RoomScenarioModel, and programPref and scenarioCounter are never read.
                HashMap hashMap = new HashMap(3);
                // Column arguments are: name, SQL type, not-null flag, primary-key position (0 =
                // not a key), default value and definition source.
                hashMap.put("programKey", new TableInfo.Column("programKey", "TEXT", true, 1, null, 1));
                hashMap.put("started", new TableInfo.Column("started", "INTEGER", true, 0, null, 1));
                hashMap.put("publishedVersion", new TableInfo.Column("publishedVersion", "INTEGER", true, 0, null, 1));
                TableInfo expected = new TableInfo("programs", hashMap, new HashSet(0), new HashSet(0));
                TableInfo found = TableInfo.read(db, "programs");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "programs(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                HashMap hashMap2 = new HashMap(3);
                hashMap2.put("programKey", new TableInfo.Column("programKey", "TEXT", true, 1, null, 1));
                // Position 2 marks scenarioId as the second column of the composite key, after
                // programKey at position 1.
                hashMap2.put("scenarioId", new TableInfo.Column("scenarioId", "INTEGER", true, 2, null, 1));
                hashMap2.put("script", new TableInfo.Column("script", "TEXT", true, 0, null, 1));
                TableInfo expected2 = new TableInfo("scenario", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo found2 = TableInfo.read(db, "scenario");
                if (!expected2.equals(found2)) {
                    return new RoomOpenHelper.ValidationResult(false, "scenario(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
                }
                HashMap hashMap3 = new HashMap(3);
                hashMap3.put("programKey", new TableInfo.Column("programKey", "TEXT", true, 1, null, 1));
                hashMap3.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, 1));
                // The false not-null flag matches the nullable value column, so a NOT NULL value
                // column on disk fails this check.
                hashMap3.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                TableInfo expected3 = new TableInfo("programPref", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo found3 = TableInfo.read(db, "programPref");
                if (!expected3.equals(found3)) {
                    return new RoomOpenHelper.ValidationResult(false, "programPref(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramPrefModel).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
                }
                // scenarioCounter is the only table with six columns: two key columns and four
                // counters, all of them not null.
                HashMap hashMap4 = new HashMap(6);
                hashMap4.put("scenarioId", new TableInfo.Column("scenarioId", "INTEGER", true, 1, null, 1));
                hashMap4.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 2, null, 1));
                hashMap4.put("currentHourCount", new TableInfo.Column("currentHourCount", "INTEGER", true, 0, null, 1));
                hashMap4.put("currentDayCount", new TableInfo.Column("currentDayCount", "INTEGER", true, 0, null, 1));
                hashMap4.put("currentWeekCount", new TableInfo.Column("currentWeekCount", "INTEGER", true, 0, null, 1));
                hashMap4.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, 1));
                TableInfo expected4 = new TableInfo("scenarioCounter", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo found4 = TableInfo.read(db, "scenarioCounter");
                // Reaching this last check with a match means all four tables passed.
                if (expected4.equals(found4)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Reports only scenarioCounter, because the earlier tables have already matched by
                // this point.
                return new RoomOpenHelper.ValidationResult(false, "scenarioCounter(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioCounterModel).\n Expected:\n" + expected4 + "\n Found:\n" + found4);
            }
        }, "1a6a4f9f1464e81b3ccead7733a3660b", "98557644384cf2d30c58a8a56ac21fbb");
        Context context = configuration.context;
        String str = configuration.name;
        // A null context is rejected before the factory runs, and a null name is passed through to
        // the helper.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // openHelper becomes the callback of the helper that the factory builds, so the delegate
        // hooks above run on create, upgrade and open.
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, str, openHelper, false, false));
    }

    @Override // RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views. The four names that follow must stay
        // in step with the tables created above, or writes to a missing table will not notify
        // observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "programs", "scenario", "programPref", "scenarioCounter");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because all four deletes run synchronously on the
        // writable database.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The deletes share one transaction. If one of them throws, nothing is committed and
            // endTransaction rolls back the tables already cleared.
            beginTransaction();
            // Delete order has no effect on the result, because the check in onValidateSchema
            // expects no foreign keys between these tables.
            for (String table : new String[] {"programs", "scenario", "programPref", "scenarioCounter"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override // com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
    public RoomProgramDao programDao() {
        RoomProgramDao roomProgramDao;
        // Fast path: once the field is set, callers return the cached ProgramDaoImpl without
        // taking the lock.
        if (this.programDao != null) {
            return this.programDao;
        }
        synchronized (this) {
            // The field is checked again under the lock, so two threads making the first call at
            // the same time build only one ProgramDaoImpl.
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
            // Same double check as programDao(). The instance monitor is shared by all four
            // accessors, so first calls to different DAOs wait for each other briefly.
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
            // Builds the counter DAO at most once per database instance through this accessor,
            // then returns the cached value.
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
            // Last of the four lazily built DAOs, with the same double check on its own volatile
            // field.
            if (this.scenarioDao == null) {
                this.scenarioDao = new ScenarioDaoImpl(this);
            }
            roomScenarioDao = this.scenarioDao;
        }
        return roomScenarioDao;
    }
}
