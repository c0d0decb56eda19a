/*
 * Implements RoomResponseDatabase on Room's runtime for four key/value tables: responses,
 * responseControls, respondentValues and customData. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops and validates these tables, then gets the SQLite helper from the
 * configured factory. On open, the database is stored in mDatabase and the invalidation tracker
 * starts watching the same four tables. responseDao and customDataDao lazily build one DAO each,
 * bound to this database. Table names and column rules appear in the create, drop, validate,
 * tracker and clear code and must stay in step.
 */
package com.brabelia.mobilesdk.database.providers.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;

import app.data.dao.CustomDataDaoImpl;
import app.data.dao.ResponseRoomDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class RoomResponseDatabase_Impl extends RoomResponseDatabase {
  /**
   * Start null and are assigned once under the lock by their getters. Volatile makes the unlocked
   * fast-path read see a fully constructed DAO.
   */
  public volatile RoomResponseDao _responseDao;

  public volatile RoomCustomDataDao _customDataDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1. The identity string passed after the delegate must match the one written
    // into room_master_table in createAllTables, or Room rejects an existing file on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase database = _db;
        // In responses, responseControls and respondentValues, value may be NULL while key is the
        // NOT NULL primary key. Writing the same key again therefore targets the same row instead
        // of adding one.
        database.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `responseControls` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `respondentValues` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // customData differs from the other three tables: its value column is NOT NULL, so storing
        // a null value there fails.
        database.execSQL("CREATE TABLE IF NOT EXISTS `customData` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // IF NOT EXISTS and INSERT OR REPLACE on a fixed id let this run again without adding
        // tables or extra identity rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93c27eeb40e23d933683f50557ca413d')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase database = _db;
        // Only the four entity tables are dropped, and room_master_table stays. The loop then
        // passes each callback to Objects.requireNonNull, so a null entry throws
        // NullPointerException.
        database.execSQL("DROP TABLE IF EXISTS `responses`");
        database.execSQL("DROP TABLE IF EXISTS `responseControls`");
        database.execSQL("DROP TABLE IF EXISTS `respondentValues`");
        database.execSQL("DROP TABLE IF EXISTS `customData`");
        if (RoomResponseDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomResponseDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomResponseDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Creates nothing; it only checks each registered callback entry for null.
        if (RoomResponseDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomResponseDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomResponseDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database is stored first, then the invalidation tracker is initialised on it, then
        // each callback's onOpen runs in list order.
        RoomResponseDatabase_Impl.this.mDatabase = _db;
        RoomResponseDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RoomResponseDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomResponseDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomResponseDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migration steps run; nothing happens after migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // The expected shape of responses is compared with TableInfo.read of the real table. In
        // each Column the third argument is the NOT NULL flag and the fourth is the position in
        // the primary key, with 0 meaning the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(2);
        _columnsResponses.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        // false here matches the nullable value column in the CREATE TABLE. If this flag became
        // true while existing files still held a nullable column, validation would fail for
        // responses.
        _columnsResponses.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final TableInfo _existingResponses = TableInfo.read(_db, "responses");
        // The first mismatch returns false with an Expected/Found message, and tables after it are
        // not checked. The order is responses, responseControls, respondentValues, then
        // customData.
        if (!_infoResponses.equals(_existingResponses)) {
          return new RoomOpenHelper.ValidationResult(false, "responses(com.brabelia.mobilesdk.database.providers.room.model.RoomResponseModel).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        final HashMap<String, TableInfo.Column> _columnsResponseControls = new HashMap<String, TableInfo.Column>(2);
        _columnsResponseControls.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsResponseControls.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponseControls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponseControls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponseControls = new TableInfo("responseControls", _columnsResponseControls, _foreignKeysResponseControls, _indicesResponseControls);
        final TableInfo _existingResponseControls = TableInfo.read(_db, "responseControls");
        if (!_infoResponseControls.equals(_existingResponseControls)) {
          return new RoomOpenHelper.ValidationResult(false, "responseControls(com.brabelia.mobilesdk.database.providers.room.model.RoomResponseControlModel).\n"
                  + " Expected:\n" + _infoResponseControls + "\n"
                  + " Found:\n" + _existingResponseControls);
        }
        final HashMap<String, TableInfo.Column> _columnsRespondentValues = new HashMap<String, TableInfo.Column>(2);
        _columnsRespondentValues.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsRespondentValues.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRespondentValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRespondentValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRespondentValues = new TableInfo("respondentValues", _columnsRespondentValues, _foreignKeysRespondentValues, _indicesRespondentValues);
        final TableInfo _existingRespondentValues = TableInfo.read(_db, "respondentValues");
        if (!_infoRespondentValues.equals(_existingRespondentValues)) {
          return new RoomOpenHelper.ValidationResult(false, "respondentValues(com.brabelia.mobilesdk.database.providers.room.model.RoomRespondentValueModel).\n"
                  + " Expected:\n" + _infoRespondentValues + "\n"
                  + " Found:\n" + _existingRespondentValues);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomData = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomData.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        // true, unlike the three tables above, because customData.value is declared NOT NULL.
        _columnsCustomData.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomData = new TableInfo("customData", _columnsCustomData, _foreignKeysCustomData, _indicesCustomData);
        final TableInfo _existingCustomData = TableInfo.read(_db, "customData");
        if (!_infoCustomData.equals(_existingCustomData)) {
          return new RoomOpenHelper.ValidationResult(false, "customData(com.brabelia.mobilesdk.database.providers.room.model.RoomCustomDataModel).\n"
                  + " Expected:\n" + _infoCustomData + "\n"
                  + " Found:\n" + _existingCustomData);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "93c27eeb40e23d933683f50557ca413d", "95a2037044f7439af7a4c820f3cf60f3");
    final Context context = config.context;
    final String name = config.name;
    // Checked after the callback exists but before the factory is called. A null context throws
    // IllegalArgumentException, and no helper is returned.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
    // The factory's helper drives the RoomOpenHelper callbacks above when the database is opened.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so change notifications cover exactly the four tables
    // listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "responses", "responseControls", "respondentValues", "customData");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread. It deletes the rows of all four tables inside one
    // transaction; a failure skips setTransactionSuccessful, and endTransaction in finally then
    // discards every delete. The tables themselves stay.
    super.assertNotMainThread();
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      for (String table : new String[] {"responses", "responseControls", "respondentValues", "customData"}) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public RoomResponseDao responseDao() {
    // Double-checked lazy initialisation on this: the unlocked read serves later calls, and the
    // locked re-check ensures racing first callers share one ResponseRoomDao.
    if (_responseDao != null) {
      return _responseDao;
    } else {
      synchronized(this) {
        if(_responseDao == null) {
          _responseDao = new ResponseRoomDao(RoomResponseDatabase_Impl.this);
        }
        return _responseDao;
      }
    }
  }

  @Override
  public RoomCustomDataDao customDataDao() {
    // Same pattern and lock as responseDao, creating a single CustomDataDaoImpl bound to this
    // database.
    if (_customDataDao != null) {
      return _customDataDao;
    } else {
      synchronized(this) {
        if(_customDataDao == null) {
          _customDataDao = new CustomDataDaoImpl(RoomResponseDatabase_Impl.this);
        }
        return _customDataDao;
      }
    }
  }
}
