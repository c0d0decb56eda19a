package app.data.dao;

import a1.c_2;
import a1.i_2;
import a1.k_2;
import db.entity.FinalKeyValueEntry;
import db.entity.FrozenKeyValueEntry;
import db.entity.KeyValueEntry;
import f1.f_2;
import app.util.a_2;

import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes three key/value tables: responses, responseControls and respondentValues. Each
 * insert replaces a conflicting row, and each read returns all rows of its table.
 */
public final class ResponseRoomDao implements RoomResponseDao {
  public final i_2 database;

  public final c_2<FrozenKeyValueEntry> responseInsertAdapter;

  public final c_2<FinalKeyValueEntry> responseControlInsertAdapter;

  public final c_2<KeyValueEntry> respondentValueInsertAdapter;

  public ResponseRoomDao(i_2 database) {
    this.database = database;
    this.responseInsertAdapter = new ResponseInsertAdapter(database);
    this.responseControlInsertAdapter = new ResponseControlInsertAdapter(database);
    this.respondentValueInsertAdapter = new RespondentValueInsertAdapter(database);
  }

  /**
   * m() is reached only when e() returns without throwing; g() runs either way.
   */
  @Override
  public void insertResponse(FrozenKeyValueEntry response) {
    database.b();
    database.c();
    try {
      responseInsertAdapter.e(response);
      database.m();
    } finally {
      database.g();
    }
  }

  @Override
  public void insertResponseControl(FinalKeyValueEntry responseControl) {
    database.b();
    database.c();
    try {
      responseControlInsertAdapter.e(responseControl);
      database.m();
    } finally {
      database.g();
    }
  }

  @Override
  public void insertRespondentValue(KeyValueEntry respondentValue) {
    database.b();
    database.c();
    try {
      respondentValueInsertAdapter.e(respondentValue);
      database.m();
    } finally {
      database.g();
    }
  }

  /**
   * Returns every row in a new list, which is empty when the table has no rows.
   */
  @Override
  public List<FrozenKeyValueEntry> getResponse() {
    final String _sql = "SELECT * FROM responses";
    final k_2 _statement = k_2.a(_sql, 0);
    database.b();
    final Cursor _cursor = c1.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfColkey = a_2.i(_cursor, "key");
      final int _cursorIndexOfColvalue = a_2.i(_cursor, "value");
      final List<FrozenKeyValueEntry> _result = new ArrayList<FrozenKeyValueEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FrozenKeyValueEntry _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfColkey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfColvalue);
        _item = new FrozenKeyValueEntry(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.u();
    }
  }

  @Override
  public List<FinalKeyValueEntry> getResponseControl() {
    final String _sql = "SELECT * FROM responseControls";
    final k_2 _statement = k_2.a(_sql, 0);
    database.b();
    final Cursor _cursor = c1.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfColkey = a_2.i(_cursor, "key");
      final int _cursorIndexOfColvalue = a_2.i(_cursor, "value");
      final List<FinalKeyValueEntry> _result = new ArrayList<FinalKeyValueEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FinalKeyValueEntry _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfColkey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfColvalue);
        _item = new FinalKeyValueEntry(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.u();
    }
  }

  @Override
  public List<KeyValueEntry> getRespondentValue() {
    final String _sql = "SELECT * FROM respondentValues";
    final k_2 _statement = k_2.a(_sql, 0);
    database.b();
    final Cursor _cursor = c1.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfColkey = a_2.i(_cursor, "key");
      final int _cursorIndexOfColvalue = a_2.i(_cursor, "value");
      final List<KeyValueEntry> _result = new ArrayList<KeyValueEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyValueEntry _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfColkey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfColvalue);
        _item = new KeyValueEntry(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.u();
    }
  }

  /**
   * Deletes every responses row whose key is in keys. keys must not be null, since its size is
   * read first. Duplicate keys are harmless. A null key binds NULL, which IN never matches, so it
   * removes nothing.
   */
  @Override
  public void deleteResponses(List<String> keys) {
    database.b();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM responses WHERE `key` IN (");
    final int _inputSize = keys.size();
    // The loop below binds one argument per key, starting at 1, so the statement built here must
    // hold exactly keys.size() parameters.
    c1.c_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is built and bound before the try, so a failure up to here never reaches the
    // finally below.
    final f_2 _stmt = database.d(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.o.bindNull(_argIndex);
      } else {
        _stmt.o.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.c();
    try {
      _stmt.a();
      database.m();
    } finally {
      database.g();
    }
  }

  /**
   * Same rules as deleteResponses, applied to responseControls.
   */
  @Override
  public void deleteResponseControls(List<String> keys) {
    database.b();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM responseControls WHERE `key` IN (");
    final int _inputSize = keys.size();
    c1.c_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f_2 _stmt = database.d(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.o.bindNull(_argIndex);
      } else {
        _stmt.o.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.c();
    try {
      _stmt.a();
      database.m();
    } finally {
      database.g();
    }
  }

  /**
   * Same rules as deleteResponses, applied to respondentValues.
   */
  @Override
  public void deleteRespondentValue(List<String> keys) {
    database.b();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM respondentValues WHERE `key` IN (");
    final int _inputSize = keys.size();
    c1.c_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f_2 _stmt = database.d(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.o.bindNull(_argIndex);
      } else {
        _stmt.o.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.c();
    try {
      _stmt.a();
      database.m();
    } finally {
      database.g();
    }
  }
}
