package com.brabelia.mobilesdk.database.providers.room;

import a1.g_2;
import a1.j_2;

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

/**
 * Concrete database over the prefs, servers and surveys tables. The table definitions appear three
 * times: in the CREATE statements in a, the expected columns in g, and the table list in e. A
 * schema change must update all three.
 */
public final class RoomCoreDatabase_Impl extends RoomCoreDatabase {
  public volatile RoomServerDao _serverDao;

  public volatile RoomSurveyDao _surveyDao;

  public volatile RoomPrefDao _prefDao;

  @Override
  public e1.b_2 f(final a1.a_2 config) {
    // The first hash literal at the end of this call is the one a writes into room_master_table.
    // Change both together when the schema changes.
    final j_2 _openCallback = new j_2(config, new j_2.a_2(1) {
      @Override
      public void a(final e1.a_2 _db) {
        final f1.a_2 database = (f1.a_2) _db;
        // IF NOT EXISTS turns each CREATE into a no-op for tables already present, so running this
        // step on an existing file does not fail.
        database.o.execSQL("CREATE TABLE IF NOT EXISTS `prefs` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        database.o.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `clientId` TEXT NOT NULL, `clientSecret` TEXT NOT NULL, PRIMARY KEY(`serverId`))");
        // surveys keys on the pair (serverId, surveyId), so the same surveyId may appear once per
        // server.
        database.o.execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`serverId` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `languages` TEXT NOT NULL, `packageVersion` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `surveyId`))");
        database.o.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at one row however often
        // this runs.
        database.o.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '241e81ad5f5971f4d3616605aeef91a7')");
      }

      @Override
      public void b(final e1.a_2 _db) {
        final f1.a_2 database = (f1.a_2) _db;
        // Only the three entity tables are dropped; room_master_table stays in place.
        database.o.execSQL("DROP TABLE IF EXISTS `prefs`");
        database.o.execSQL("DROP TABLE IF EXISTS `servers`");
        database.o.execSQL("DROP TABLE IF EXISTS `surveys`");
        if (RoomCoreDatabase_Impl.this.g != null) {
          // A null entry in g throws NullPointerException here. The size is read once, so entries
          // added during the loop are not visited.
          for (int _i = 0, _size = RoomCoreDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomCoreDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(final e1.a_2 _db) {
        if (RoomCoreDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = RoomCoreDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomCoreDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(final e1.a_2 _db) {
        // The handle is stored in a before it is passed to i and to each entry's a, so all of them
        // run with a already set.
        RoomCoreDatabase_Impl.this.a = _db;
        RoomCoreDatabase_Impl.this.i(_db);
        if (RoomCoreDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = RoomCoreDatabase_Impl.this.g.size(); _i < _size; _i++) {
            RoomCoreDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(final e1.a_2 _db) {
      }

      @Override
      public void f(final e1.a_2 _db) {
        c1.b_2.a(_db);
      }

      // Tables are checked in the order prefs, servers, surveys, and the method returns at the
      // first mismatch, so only one table is reported per failure. A true result with a null
      // message means all three matched.
      @Override
      public j_2.b_2 g(final e1.a_2 _db) {
        final HashMap<String, c1.d_2.a_2> _columnsPrefs = new HashMap<String, c1.d_2.a_2>(2);
        // These flags mirror the CREATE statement: true for NOT NULL, 1 for the first primary-key
        // column, 0 for a non-key column.
        _columnsPrefs.put("key", new c1.d_2.a_2("key", "TEXT", true, 1, null, 1));
        _columnsPrefs.put("value", new c1.d_2.a_2("value", "TEXT", true, 0, null, 1));
        // prefs is expected to have no foreign keys and no indices.
        final HashSet<c1.d_2.b_2> _foreignKeysPrefs = new HashSet<c1.d_2.b_2>(0);
        final HashSet<c1.d_2.d_3> _indicesPrefs = new HashSet<c1.d_2.d_3>(0);
        final c1.d_2 _infoPrefs = new c1.d_2("prefs", _columnsPrefs, _foreignKeysPrefs, _indicesPrefs);
        final c1.d_2 _existingPrefs = c1.d_2.a(_db, "prefs");
        if (!_infoPrefs.equals(_existingPrefs)) {
          return new j_2.b_2(false, "prefs(com.brabelia.mobilesdk.database.providers.room.model.RoomPrefModel).\n"
                  + " Expected:\n" + _infoPrefs + "\n"
                  + " Found:\n" + _existingPrefs);
        }
        final HashMap<String, c1.d_2.a_2> _columnsServers = new HashMap<String, c1.d_2.a_2>(5);
        _columnsServers.put("serverId", new c1.d_2.a_2("serverId", "TEXT", true, 1, null, 1));
        _columnsServers.put("name", new c1.d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsServers.put("host", new c1.d_2.a_2("host", "TEXT", true, 0, null, 1));
        _columnsServers.put("clientId", new c1.d_2.a_2("clientId", "TEXT", true, 0, null, 1));
        _columnsServers.put("clientSecret", new c1.d_2.a_2("clientSecret", "TEXT", true, 0, null, 1));
        final HashSet<c1.d_2.b_2> _foreignKeysServers = new HashSet<c1.d_2.b_2>(0);
        final HashSet<c1.d_2.d_3> _indicesServers = new HashSet<c1.d_2.d_3>(0);
        final c1.d_2 _infoServers = new c1.d_2("servers", _columnsServers, _foreignKeysServers, _indicesServers);
        final c1.d_2 _existingServers = c1.d_2.a(_db, "servers");
        if (!_infoServers.equals(_existingServers)) {
          return new j_2.b_2(false, "servers(com.brabelia.mobilesdk.database.providers.room.model.RoomServerModel).\n"
                  + " Expected:\n" + _infoServers + "\n"
                  + " Found:\n" + _existingServers);
        }
        final HashMap<String, c1.d_2.a_2> _columnsSurveys = new HashMap<String, c1.d_2.a_2>(8);
        // Positions 1 and 2 follow the column order in PRIMARY KEY(`serverId`, `surveyId`).
        _columnsSurveys.put("serverId", new c1.d_2.a_2("serverId", "TEXT", true, 1, null, 1));
        _columnsSurveys.put("surveyId", new c1.d_2.a_2("surveyId", "TEXT", true, 2, null, 1));
        _columnsSurveys.put("name", new c1.d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSurveys.put("description", new c1.d_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsSurveys.put("companyId", new c1.d_2.a_2("companyId", "INTEGER", true, 0, null, 1));
        _columnsSurveys.put("languages", new c1.d_2.a_2("languages", "TEXT", true, 0, null, 1));
        _columnsSurveys.put("packageVersion", new c1.d_2.a_2("packageVersion", "INTEGER", true, 0, null, 1));
        _columnsSurveys.put("deleted", new c1.d_2.a_2("deleted", "INTEGER", true, 0, null, 1));
        final HashSet<c1.d_2.b_2> _foreignKeysSurveys = new HashSet<c1.d_2.b_2>(0);
        final HashSet<c1.d_2.d_3> _indicesSurveys = new HashSet<c1.d_2.d_3>(0);
        final c1.d_2 _infoSurveys = new c1.d_2("surveys", _columnsSurveys, _foreignKeysSurveys, _indicesSurveys);
        final c1.d_2 _existingSurveys = c1.d_2.a(_db, "surveys");
        if (!_infoSurveys.equals(_existingSurveys)) {
          return new j_2.b_2(false, "surveys(com.brabelia.mobilesdk.database.providers.room.model.RoomSurveyModel).\n"
                  + " Expected:\n" + _infoSurveys + "\n"
                  + " Found:\n" + _existingSurveys);
        }
        return new j_2.b_2(true, null);
      }
    }, "241e81ad5f5971f4d3616605aeef91a7", "08486fe7a8be09fac60103f71f365334");
    // The context is checked only after the callback is built. A null context throws
    // IllegalArgumentException before any helper is created.
    final Context context = config.b;
    final String name = config.c;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e1.b_2.b_3 _sqliteConfig = new e1.b_2.b_3(context, name, _openCallback, false);
    final e1.b_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g_2 e() {
    // Both maps are empty because none of the tables has shadow tables or views. The names passed
    // must cover every table created in a.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "prefs", "servers", "surveys");
  }

  @Override
  public RoomServerDao serverDao() {
    // Double-checked locking. The volatile read lets callers skip the lock once the field is set,
    // and the second null test inside the lock makes concurrent first calls build only one
    // ServerDaoImpl.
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
    // Same double-checked pattern as serverDao.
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
    // Same double-checked pattern as serverDao.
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
