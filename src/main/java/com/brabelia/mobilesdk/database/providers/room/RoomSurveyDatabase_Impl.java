/*
 * Builds the SQLite layer behind RoomSurveyDatabase: a single respondents table keyed by guid.
 * createOpenHelper gives Room a delegate that creates, drops, checks and opens that table, and
 * passes it to the configured open-helper factory. When the database opens, onOpen stores the
 * connection and starts invalidation tracking before the registered callbacks see the database.
 * createInvalidationTracker names the same table so that observers follow its writes.
 * clearAllTables empties the table inside one transaction, and respondentDao builds one shared DAO
 * bound to this database the first time it is called.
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

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import app.data.dao.RespondentRoomDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class RoomSurveyDatabase_Impl extends RoomSurveyDatabase {
    /**
     * Cached DAO, set by respondentDao() under the instance lock; volatile lets that method's
     * unlocked first check see a fully constructed object.
     */
    public volatile RoomRespondentDao respondentDao;

    @Override // RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1. Of the two strings after the delegate, the first
        // is the identity hash that RoomOpenHelper compares with the one stored in
        // room_master_table. The second is accepted as an older form of that hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                (db).execSQL("CREATE TABLE IF NOT EXISTS `respondents` (`guid` TEXT NOT NULL, `sid` TEXT NOT NULL, `status` TEXT NOT NULL, `uploadStatus` INTEGER NOT NULL, `lastUploadTime` INTEGER NOT NULL, `nextUploadTime` INTEGER NOT NULL, `uploadRetry` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
                SupportSQLiteDatabase writableDb = db;
                // The identity hash written here must equal the first string passed to the RoomOpenHelper
                // constructor below. If the schema changes, change both.
                writableDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                writableDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e5bcc034701f954ac9fdce29e75c66')");
            }

            @Override // RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                (db).execSQL("DROP TABLE IF EXISTS `respondents`");
                // Room calls this when it throws the schema away, for example in a destructive
                // migration. Only respondents is dropped, and room_master_table is left in place.
                List<? extends RoomDatabase.Callback> list = RoomSurveyDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = RoomSurveyDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before anything else, so the tracker and the callbacks
                // below all work against this same database.
                RoomSurveyDatabase_Impl.this.mDatabase = db;
                // Runs on every open, so change notifications for the tables named in
                // createInvalidationTracker start for this connection.
                RoomSurveyDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = RoomSurveyDatabase_Impl.this.mCallbacks;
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
                // Removes Room's full-text sync triggers before migration steps run. This schema
                // defines no full-text tables, so onPostMigrate has none to restore.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected table layout with the one found in the database.
            @Override // RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(8);
                // Column arguments are: name, SQL type, not-null flag, primary-key position (1 =
                // first key column, 0 = not a key), default value and definition source. Only guid
                // has position 1, which matches PRIMARY KEY(`guid`).
                hashMap.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
                hashMap.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, 1));
                hashMap.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, 1));
                hashMap.put("lastUploadTime", new TableInfo.Column("lastUploadTime", "INTEGER", true, 0, null, 1));
                hashMap.put("nextUploadTime", new TableInfo.Column("nextUploadTime", "INTEGER", true, 0, null, 1));
                hashMap.put("uploadRetry", new TableInfo.Column("uploadRetry", "INTEGER", true, 0, null, 1));
                hashMap.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected. An extra
                // index or foreign key on the stored table therefore counts as a mismatch.
                TableInfo expected = new TableInfo("respondents", hashMap, new HashSet(0), new HashSet(0));
                TableInfo found = TableInfo.read(db, "respondents");
                // TableInfo equality compares columns, foreign keys and indices. A changed type,
                // nullability or key position on any of the eight columns makes this check fail.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The message names the entity model and prints both layouts. RoomOpenHelper turns
                // a false result into an exception instead of opening.
                return new RoomOpenHelper.ValidationResult(false, "respondents(com.brabelia.mobilesdk.database.providers.room.model.RoomRespondentModel).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "f9e5bcc034701f954ac9fdce29e75c66", "d4d6001e392f79a5917b4e952e00674a");
        Context context = configuration.context;
        String str = configuration.name;
        // A null context is rejected before the factory runs. A null name is passed through, and
        // SupportSQLite treats that as an in-memory database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // openHelper becomes the callback of the helper that the factory builds, so the delegate
        // hooks run when that helper creates, upgrades or opens the file.
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, str, openHelper, false, false));
    }

    @Override // RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. A table left out of
        // this list would never notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "respondents");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because the deletes run synchronously against the
        // writable database.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If a DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back, so the tables are never left partly cleared.
            beginTransaction();
            for (String table : new String[] {"respondents"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override // com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase
    public RoomRespondentDao respondentDao() {
        RoomRespondentDao roomRespondentDao;
        if (this.respondentDao != null) {
            return this.respondentDao;
        }
        synchronized (this) {
            // The field is checked again under the lock because another thread may have set it
            // after the unlocked check. This way, concurrent first calls build only one
            // RespondentRoomDao.
            if (this.respondentDao == null) {
                this.respondentDao = new RespondentRoomDao(this);
            }
            roomRespondentDao = this.respondentDao;
        }
        return roomRespondentDao;
    }
}
