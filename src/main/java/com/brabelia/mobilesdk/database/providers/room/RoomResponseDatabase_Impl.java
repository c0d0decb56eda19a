package com.brabelia.mobilesdk.database.providers.room;

import a1.g_2;
import a1.j_2;

import android.content.Context;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;

import app.data.dao.CustomDataDaoImpl;
import app.data.dao.ResponseRoomDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database over responses, responseControls, respondentValues and customData. The CREATE
 * statements in a, the expected columns in g and the table list in e must stay in step.
 */
public final class RoomResponseDatabase_Impl extends RoomResponseDatabase {
  public volatile RoomResponseDao _responseDao;

  public volatile RoomCustomDataDao _customDataDao;

  @Override
  public e1.b_2 f(final a1.a_2 config) {
    // The first hash literal at the end of this call is the one a writes into room_master_table.
    // Keep both equal.
    final j_2 _openCallback = new j_2(config, new j_2.a_2(1) {
      @Override
      public void a(final e1.a_2 _db) {
        final f1.a_2 database = (f1.a_2) _db;
        // value is nullable in responses, responseControls and respondentValues, but NOT NULL in
        // customData. The column checks in g mirror this with false and true.
        database.o.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        database.o.execSQL("CREATE TABLE IF NOT EXISTS `responseControls` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        database.o.execSQL("CREATE TABLE IF NOT EXISTS `respondentValues` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        database.o.execSQL("CREATE TABLE IF NOT EXISTS `customData` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        database.o.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row.
        database.o.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93c27eeb40e23d933683f50557ca413d')");
      }

      @Override
      public void b(final e1.a_2 _db) {
        final f1.a_2 database = (f1.a_2) _db;
        // All four entity tables are dropped; room_master_table is kept.
        database.o.execSQL("DROP TABLE IF EXISTS `responses`");
        database.o.execSQL("DROP TABLE IF EXISTS `responseControls`");
        database.o.execSQL("DROP TABLE IF EXISTS `respondentValues`");
        database.o.execSQL("DROP TABLE IF EXISTS `customData`");
        if (RoomResponseDatabase_Impl.this.g != null) {
          // A null entry in g throws NullPointerException. The size is read once before the loop
          // starts.
          for (int _i = 0, _size = RoomResponseDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomResponseDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(final e1.a_2 _db) {
        if (RoomResponseDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = RoomResponseDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomResponseDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(final e1.a_2 _db) {
        // a is assigned before i and each entry's a receive the handle.
        RoomResponseDatabase_Impl.this.a = _db;
        RoomResponseDatabase_Impl.this.i(_db);
        if (RoomResponseDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = RoomResponseDatabase_Impl.this.g.size(); _i < _size; _i++) {
            RoomResponseDatabase_Impl.this.g.get(_i).a(_db);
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

      // Tables are checked in the order responses, responseControls, respondentValues, customData.
      // The first mismatch returns false with the expected and found layouts; all four matching
      // gives true and a null message.
      @Override
      public j_2.b_2 g(final e1.a_2 _db) {
        final HashMap<String, c1.d_2.a_2> _columnsResponses = new HashMap<String, c1.d_2.a_2>(2);
        _columnsResponses.put("key", new c1.d_2.a_2("key", "TEXT", true, 1, null, 1));
        // false matches the nullable value column, so a row with a null value is valid here.
        _columnsResponses.put("value", new c1.d_2.a_2("value", "TEXT", false, 0, null, 1));
        final HashSet<c1.d_2.b_2> _foreignKeysResponses = new HashSet<c1.d_2.b_2>(0);
        final HashSet<c1.d_2.d_3> _indicesResponses = new HashSet<c1.d_2.d_3>(0);
        final c1.d_2 _infoResponses = new c1.d_2("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final c1.d_2 _existingResponses = c1.d_2.a(_db, "responses");
        if (!_infoResponses.equals(_existingResponses)) {
          return new j_2.b_2(false, "responses(com.brabelia.mobilesdk.database.providers.room.model.RoomResponseModel).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        final HashMap<String, c1.d_2.a_2> _columnsResponseControls = new HashMap<String, c1.d_2.a_2>(2);
        _columnsResponseControls.put("key", new c1.d_2.a_2("key", "TEXT", true, 1, null, 1));
        _columnsResponseControls.put("value", new c1.d_2.a_2("value", "TEXT", false, 0, null, 1));
        final HashSet<c1.d_2.b_2> _foreignKeysResponseControls = new HashSet<c1.d_2.b_2>(0);
        final HashSet<c1.d_2.d_3> _indicesResponseControls = new HashSet<c1.d_2.d_3>(0);
        final c1.d_2 _infoResponseControls = new c1.d_2("responseControls", _columnsResponseControls, _foreignKeysResponseControls, _indicesResponseControls);
        final c1.d_2 _existingResponseControls = c1.d_2.a(_db, "responseControls");
        if (!_infoResponseControls.equals(_existingResponseControls)) {
          return new j_2.b_2(false, "responseControls(com.brabelia.mobilesdk.database.providers.room.model.RoomResponseControlModel).\n"
                  + " Expected:\n" + _infoResponseControls + "\n"
                  + " Found:\n" + _existingResponseControls);
        }
        final HashMap<String, c1.d_2.a_2> _columnsRespondentValues = new HashMap<String, c1.d_2.a_2>(2);
        _columnsRespondentValues.put("key", new c1.d_2.a_2("key", "TEXT", true, 1, null, 1));
        _columnsRespondentValues.put("value", new c1.d_2.a_2("value", "TEXT", false, 0, null, 1));
        final HashSet<c1.d_2.b_2> _foreignKeysRespondentValues = new HashSet<c1.d_2.b_2>(0);
        final HashSet<c1.d_2.d_3> _indicesRespondentValues = new HashSet<c1.d_2.d_3>(0);
        final c1.d_2 _infoRespondentValues = new c1.d_2("respondentValues", _columnsRespondentValues, _foreignKeysRespondentValues, _indicesRespondentValues);
        final c1.d_2 _existingRespondentValues = c1.d_2.a(_db, "respondentValues");
        if (!_infoRespondentValues.equals(_existingRespondentValues)) {
          return new j_2.b_2(false, "respondentValues(com.brabelia.mobilesdk.database.providers.room.model.RoomRespondentValueModel).\n"
                  + " Expected:\n" + _infoRespondentValues + "\n"
                  + " Found:\n" + _existingRespondentValues);
        }
        final HashMap<String, c1.d_2.a_2> _columnsCustomData = new HashMap<String, c1.d_2.a_2>(2);
        _columnsCustomData.put("key", new c1.d_2.a_2("key", "TEXT", true, 1, null, 1));
        // true because customData.value was created NOT NULL, unlike the three tables above.
        _columnsCustomData.put("value", new c1.d_2.a_2("value", "TEXT", true, 0, null, 1));
        final HashSet<c1.d_2.b_2> _foreignKeysCustomData = new HashSet<c1.d_2.b_2>(0);
        final HashSet<c1.d_2.d_3> _indicesCustomData = new HashSet<c1.d_2.d_3>(0);
        final c1.d_2 _infoCustomData = new c1.d_2("customData", _columnsCustomData, _foreignKeysCustomData, _indicesCustomData);
        final c1.d_2 _existingCustomData = c1.d_2.a(_db, "customData");
        if (!_infoCustomData.equals(_existingCustomData)) {
          return new j_2.b_2(false, "customData(com.brabelia.mobilesdk.database.providers.room.model.RoomCustomDataModel).\n"
                  + " Expected:\n" + _infoCustomData + "\n"
                  + " Found:\n" + _existingCustomData);
        }
        return new j_2.b_2(true, null);
      }
    }, "93c27eeb40e23d933683f50557ca413d", "95a2037044f7439af7a4c820f3cf60f3");
    // A null context throws IllegalArgumentException before the helper is built.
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
    // No shadow tables or views exist. All four created tables must be listed here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "responses", "responseControls", "respondentValues", "customData");
  }

  @Override
  public RoomResponseDao responseDao() {
    // Double-checked locking on the volatile field, so concurrent first calls build only one
    // ResponseRoomDao.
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
    // Same double-checked pattern as responseDao, creating one CustomDataDaoImpl.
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
