/*
 * Stores and reads three separate key-and-value tables: responses, responseControls and
 * respondentValues. Each table has its own insert adapter, a select-all query and a bulk delete by
 * key. The insert methods run one adapter call inside a transaction, and the getters copy every
 * row of a table into a new list. The delete methods build an IN list with one placeholder per
 * key, bind the keys in order and execute the statement inside a transaction. No method touches
 * more than one table.
 */
package app.data.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import db.entity.FinalKeyValueEntry;
import db.entity.FrozenKeyValueEntry;
import db.entity.KeyValueEntry;

import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;

import java.util.ArrayList;
import java.util.List;

public final class ResponseRoomDao implements RoomResponseDao {
  /**
   * One database instance is shared by the three adapters and all queries and deletes.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<FrozenKeyValueEntry> responseInsertAdapter;

  public final EntityInsertionAdapter<FinalKeyValueEntry> responseControlInsertAdapter;

  public final EntityInsertionAdapter<KeyValueEntry> respondentValueInsertAdapter;

  /**
   * Each table gets its own adapter, built once and reused for every insert into that table.
   */
  public ResponseRoomDao(RoomDatabase database) {
    this.database = database;
    this.responseInsertAdapter = new ResponseInsertAdapter(database);
    this.responseControlInsertAdapter = new ResponseControlInsertAdapter(database);
    this.respondentValueInsertAdapter = new RespondentValueInsertAdapter(database);
  }

  @Override
  public void insertResponse(FrozenKeyValueEntry response) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Any exception from the insert skips setTransactionSuccessful, so endTransaction discards
      // the write.
      responseInsertAdapter.insert(response);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertResponseControl(FinalKeyValueEntry responseControl) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same transaction pattern as insertResponse, aimed at the responseControls table.
      responseControlInsertAdapter.insert(responseControl);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertRespondentValue(KeyValueEntry respondentValue) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same pattern again, writing into respondentValues.
      respondentValueInsertAdapter.insert(respondentValue);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<FrozenKeyValueEntry> getResponse() {
    final String _sql = "SELECT * FROM responses";
    // The query takes zero bind arguments, but the pooled query object is still released in the
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfColkey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfColvalue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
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
      _statement.release();
    }
  }

  @Override
  public List<FinalKeyValueEntry> getResponseControl() {
    final String _sql = "SELECT * FROM responseControls";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfColkey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfColvalue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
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
      _statement.release();
    }
  }

  @Override
  public List<KeyValueEntry> getRespondentValue() {
    final String _sql = "SELECT * FROM respondentValues";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfColkey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfColvalue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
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
      _statement.release();
    }
  }

  @Override
  public void deleteResponses(List<String> keys) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM responses WHERE `key` IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before the transaction begins and is executed only
    // inside it.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are numbered from 1 in list order. A null key binds NULL, which IN never matches,
    // and a duplicate key just matches the same row again.
    for (String _item : keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      // The number of deleted rows returned here is discarded.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteResponseControls(List<String> keys) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM responseControls WHERE `key` IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteRespondentValue(List<String> keys) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM respondentValues WHERE `key` IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
