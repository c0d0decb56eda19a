/*
 * Implements RoomCoreDatabase on Room's runtime for the prefs, servers and surveys tables.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates those tables,
 * then asks the configured factory for the SQLite helper. On open, the delegate stores the
 * database in mDatabase and starts the invalidation tracker, which watches the same three tables.
 * Each DAO getter builds its implementation lazily, once, passing this database. Table names,
 * column definitions and the identity string recur across several methods and must change
 * together, or the schema check fails on open.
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

import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;

import app.data.dao.PrefDaoImpl;
import app.data.dao.RoomSurveyDaoImpl;
import app.data.dao.ServerDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class RoomCoreDatabase_Impl extends RoomCoreDatabase {
  /**
   * Cached DAO instances, null until their getter first runs. Volatile, so a thread that sees a
   * non-null value in the unlocked check also sees a fully built object.
   */
  public volatile RoomServerDao _serverDao;

  public volatile RoomSurveyDao _surveyDao;

  public volatile RoomPrefDao _prefDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1 goes to the delegate. The first string after the delegate must equal the
    // identity value inserted into room_master_table in createAllTables, because Room compares the
    // two when it opens an existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase database = _db;
        // All columns are NOT NULL. surveys uses the composite key (serverId, surveyId), so two
        // surveys may share a surveyId when their serverId differs.
        database.execSQL("CREATE TABLE IF NOT EXISTS `prefs` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `clientId` TEXT NOT NULL, `clientSecret` TEXT NOT NULL, PRIMARY KEY(`serverId`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`serverId` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `languages` TEXT NOT NULL, `packageVersion` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `surveyId`))");
        // IF NOT EXISTS and INSERT OR REPLACE on a fixed id make this step repeatable: a rerun
        // adds no tables and still leaves a single identity row.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '241e81ad5f5971f4d3616605aeef91a7')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase database = _db;
        // Drops only the three entity tables and leaves room_master_table in place. Each
        // registered callback is then passed to Objects.requireNonNull, so a null entry throws
        // NullPointerException.
        database.execSQL("DROP TABLE IF EXISTS `prefs`");
        database.execSQL("DROP TABLE IF EXISTS `servers`");
        database.execSQL("DROP TABLE IF EXISTS `surveys`");
        if (RoomCoreDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomCoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomCoreDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (RoomCoreDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomCoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomCoreDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The order is fixed: the open database is stored, the tracker is initialised on it, and
        // then each callback's onOpen runs in list order.
        RoomCoreDatabase_Impl.this.mDatabase = _db;
        RoomCoreDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RoomCoreDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomCoreDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomCoreDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration step runs; onPostMigrate has nothing to
        // do.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Builds the expected shape of prefs and compares it with what TableInfo.read finds. In
        // each Column the third argument is the NOT NULL flag and the fourth is the column's place
        // in the primary key, where 0 means the column is not part of it: key is 1 and value is 0.
        final HashMap<String, TableInfo.Column> _columnsPrefs = new HashMap<String, TableInfo.Column>(2);
        _columnsPrefs.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsPrefs.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrefs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrefs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrefs = new TableInfo("prefs", _columnsPrefs, _foreignKeysPrefs, _indicesPrefs);
        final TableInfo _existingPrefs = TableInfo.read(_db, "prefs");
        // The first table that does not match ends validation with false and an Expected/Found
        // message, and later tables are not checked. For example, if prefs.value allowed NULL in
        // the file, this returns false for prefs even when servers and surveys match.
        if (!_infoPrefs.equals(_existingPrefs)) {
          return new RoomOpenHelper.ValidationResult(false, "prefs(com.brabelia.mobilesdk.database.providers.room.model.RoomPrefModel).\n"
                  + " Expected:\n" + _infoPrefs + "\n"
                  + " Found:\n" + _existingPrefs);
        }
        final HashMap<String, TableInfo.Column> _columnsServers = new HashMap<String, TableInfo.Column>(5);
        _columnsServers.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsServers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsServers.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
        _columnsServers.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0, null, 1));
        _columnsServers.put("clientSecret", new TableInfo.Column("clientSecret", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServers = new TableInfo("servers", _columnsServers, _foreignKeysServers, _indicesServers);
        final TableInfo _existingServers = TableInfo.read(_db, "servers");
        if (!_infoServers.equals(_existingServers)) {
          return new RoomOpenHelper.ValidationResult(false, "servers(com.brabelia.mobilesdk.database.providers.room.model.RoomServerModel).\n"
                  + " Expected:\n" + _infoServers + "\n"
                  + " Found:\n" + _existingServers);
        }
        final HashMap<String, TableInfo.Column> _columnsSurveys = new HashMap<String, TableInfo.Column>(8);
        // Key positions 1 and 2 follow the order in PRIMARY KEY(serverId, surveyId). Swapping them
        // would fail the comparison against a table built by createAllTables.
        _columnsSurveys.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsSurveys.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 2, null, 1));
        _columnsSurveys.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSurveys.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsSurveys.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0, null, 1));
        _columnsSurveys.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, 1));
        _columnsSurveys.put("packageVersion", new TableInfo.Column("packageVersion", "INTEGER", true, 0, null, 1));
        _columnsSurveys.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveys = new TableInfo("surveys", _columnsSurveys, _foreignKeysSurveys, _indicesSurveys);
        final TableInfo _existingSurveys = TableInfo.read(_db, "surveys");
        if (!_infoSurveys.equals(_existingSurveys)) {
          return new RoomOpenHelper.ValidationResult(false, "surveys(com.brabelia.mobilesdk.database.providers.room.model.RoomSurveyModel).\n"
                  + " Expected:\n" + _infoSurveys + "\n"
                  + " Found:\n" + _existingSurveys);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "241e81ad5f5971f4d3616605aeef91a7", "08486fe7a8be09fac60103f71f365334");
    final Context context = config.context;
    final String name = config.name;
    // The context is checked after the callback is built but before a helper is requested. A null
    // context throws IllegalArgumentException, and no helper is created.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views, so only the three named
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "prefs", "servers", "surveys");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread. Rows are deleted, but the tables and room_master_table
    // remain. All deletes share one transaction, so if one throws, endTransaction ends it without
    // success and none of the deletes is kept.
    super.assertNotMainThread();
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      for (String table : new String[] {"prefs", "servers", "surveys"}) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public RoomServerDao serverDao() {
    // Double-checked lazy initialisation. The unlocked read returns the cached instance cheaply,
    // and the locked re-check ensures only one instance is created when two threads race on the
    // first call. The other getters use the same pattern and the same lock (this).
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          _serverDao = new ServerDaoImpl(RoomCoreDatabase_Impl.this);
        }
        return _serverDao;
      }
    }
  }

  @Override
  public RoomSurveyDao surveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new RoomSurveyDaoImpl(RoomCoreDatabase_Impl.this);
        }
        return _surveyDao;
      }
    }
  }

  @Override
  public RoomPrefDao prefDao() {
    if (_prefDao != null) {
      return _prefDao;
    } else {
      synchronized(this) {
        if(_prefDao == null) {
          _prefDao = new PrefDaoImpl(RoomCoreDatabase_Impl.this);
        }
        return _prefDao;
      }
    }
  }
}
