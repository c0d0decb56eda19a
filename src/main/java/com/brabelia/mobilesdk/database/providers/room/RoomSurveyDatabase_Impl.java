package com.brabelia.mobilesdk.database.providers.room;

import a1.g_2;
import a1.i_2;
import a1.j_2;

import android.content.Context;

import c1.d_2;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import app.data.dao.RespondentRoomDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Creates the `respondents` table and returns one shared RoomRespondentDao.
 */
public final class RoomSurveyDatabase_Impl extends RoomSurveyDatabase {
    /**
     * This field is volatile so that the unlocked read in respondentDao() sees an instance that
     * was fully built under the lock.
     */
    public volatile RoomRespondentDao respondentDao;

    /**
     * Builds the open helper from the callbacks below, then passes it to configuration.a together
     * with the context and name from configuration.
     */
    @Override // a1.i_2
    public e1.b_2 f(a1.a_2 configuration) {
        j_2 openHelper = new j_2(configuration, new j_2.a_2(1) {
            @Override // a1.j_2.a_2
            public void a(e1.a_2 db) {
                ((f1.a_2) db).o.execSQL("CREATE TABLE IF NOT EXISTS `respondents` (`guid` TEXT NOT NULL, `sid` TEXT NOT NULL, `status` TEXT NOT NULL, `uploadStatus` INTEGER NOT NULL, `lastUploadTime` INTEGER NOT NULL, `nextUploadTime` INTEGER NOT NULL, `uploadRetry` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
                f1.a_2 writableDb = (f1.a_2) db;
                // The identity hash written here must equal the first string passed to the j_2
                // constructor below. If the schema changes, change both.
                writableDb.o.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                writableDb.o.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e5bcc034701f954ac9fdce29e75c66')");
            }

            @Override // a1.j_2.a_2
            public void b(e1.a_2 db) {
                ((f1.a_2) db).o.execSQL("DROP TABLE IF EXISTS `respondents`");
                // This loop only checks entries for null. A null entry throws
                // NullPointerException, and no entry is called.
                List<i_2.b_2> list = RoomSurveyDatabase_Impl.this.g;
                if (list != null) {
                    for (i_2.b_2 callback : list) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override // a1.j_2.a_2
            public void c(e1.a_2 db) {
                List<i_2.b_2> list = RoomSurveyDatabase_Impl.this.g;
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
                RoomSurveyDatabase_Impl.this.a = db;
                RoomSurveyDatabase_Impl.this.i(db);
                List<i_2.b_2> list = RoomSurveyDatabase_Impl.this.g;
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

            // Compares the expected table layout with the one found in the database.
            @Override // a1.j_2.a_2
            public j_2.b_2 g(e1.a_2 db) {
                // The third argument mirrors NOT NULL and the fourth gives the column's place in
                // PRIMARY KEY, with 0 for non-key columns. So only guid carries 1. Keep these
                // values in step with the CREATE TABLE in a().
                HashMap hashMap = new HashMap(8);
                hashMap.put("guid", new d_2.a_2("guid", "TEXT", true, 1, null, 1));
                hashMap.put("sid", new d_2.a_2("sid", "TEXT", true, 0, null, 1));
                hashMap.put("status", new d_2.a_2("status", "TEXT", true, 0, null, 1));
                hashMap.put("uploadStatus", new d_2.a_2("uploadStatus", "INTEGER", true, 0, null, 1));
                hashMap.put("lastUploadTime", new d_2.a_2("lastUploadTime", "INTEGER", true, 0, null, 1));
                hashMap.put("nextUploadTime", new d_2.a_2("nextUploadTime", "INTEGER", true, 0, null, 1));
                hashMap.put("uploadRetry", new d_2.a_2("uploadRetry", "INTEGER", true, 0, null, 1));
                hashMap.put("deleted", new d_2.a_2("deleted", "INTEGER", true, 0, null, 1));
                d_2 expected = new d_2("respondents", hashMap, new HashSet(0), new HashSet(0));
                d_2 found = d_2.a(db, "respondents");
                if (expected.equals(found)) {
                    return new j_2.b_2(true, null);
                }
                // The message names the table and prints both layouts so the difference can be
                // read directly.
                return new j_2.b_2(false, "respondents(com.brabelia.mobilesdk.database.providers.room.model.RoomRespondentModel).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "f9e5bcc034701f954ac9fdce29e75c66", "d4d6001e392f79a5917b4e952e00674a");
        Context context = configuration.b;
        String str = configuration.c;
        // The context is checked before the factory call, so a null context fails here with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new e1.b_2.b_3(context, str, openHelper, false));
    }

    @Override // a1.i_2
    public g_2 e() {
        // Lists the same single table that a() creates and b() drops.
        return new g_2(this, new HashMap(0), new HashMap(0), "respondents");
    }

    @Override // com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase
    public RoomRespondentDao respondentDao() {
        RoomRespondentDao roomRespondentDao;
        // Once the DAO exists, this path returns it without taking the lock.
        if (this.respondentDao != null) {
            return this.respondentDao;
        }
        synchronized (this) {
            // The DAO is checked again under the lock, so two racing threads still build only one.
            if (this.respondentDao == null) {
                this.respondentDao = new RespondentRoomDao(this);
            }
            roomRespondentDao = this.respondentDao;
        }
        return roomRespondentDao;
    }
}
