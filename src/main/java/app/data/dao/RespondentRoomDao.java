/*
 * Backs the RoomRespondentDao interface with SQL against the respondents table. The constructor
 * builds one insert, one delete and one update adapter over the shared RoomDatabase. Insert,
 * delete and update each wrap a single adapter call in a transaction. The five query methods bind
 * their arguments into a pooled RoomSQLiteQuery, run it, and turn each cursor row into an
 * UploadRecord through the same column-by-column mapping. Dates pass through the shared
 * DateConverters in both directions and are stored as nullable Long timestamps in the
 * lastUploadTime and nextUploadTime columns.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import db.converter.DateConverters;
import db.entity.UploadRecord;

import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps UploadRecord objects to rows of the respondents table and back. Every write runs its
 * adapter in a try whose finally always calls database.endTransaction(). Every read closes its cursor and
 * statement in a finally, even when mapping throws.
 */
public final class RespondentRoomDao implements RoomRespondentDao {
  /**
   * Shared by all three adapters and every query, so all reads and writes here use this one
   * database and its transaction state.
   */
  public final RoomDatabase database;

  /**
   * Turns Date values into nullable Long timestamps for binding and turns them back when reading;
   * the adapters and the queries all use this one instance.
   */
  public final DateConverters converters = new DateConverters();

  /**
   * Built once in the constructor and reused by every insert call to bind a record into the
   * eight-column INSERT.
   */
  public final EntityInsertionAdapter<UploadRecord> insertAdapter;

  /**
   * Removes a row by guid through RespondentDeleteAdapter.
   */
  public final EntityDeletionOrUpdateAdapter<UploadRecord> deleteAdapter;

  /**
   * Rewrites all eight columns of the row whose guid equals the record's guid.
   */
  public final EntityDeletionOrUpdateAdapter<UploadRecord> updateAdapter;

  /**
   * Builds the three write adapters over the given database; the two anonymous adapters reach the
   * DAO's converters field to turn dates into timestamps.
   */
  public RespondentRoomDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes any constraint conflict fail the statement and throw out of insert, so
        // the surrounding transaction ends without success and nothing is written.
        return "INSERT OR ABORT INTO `respondents` (`guid`,`sid`,`status`,`uploadStatus`,`lastUploadTime`,`nextUploadTime`,`uploadRetry`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        // Binding positions must follow the column list above: guid, sid, status, uploadStatus,
        // lastUploadTime, nextUploadTime, uploadRetry and deleted take places 1 to 8.
        UploadRecord entity = (UploadRecord) object;
        if (entity.getGuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getGuid());
        }
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSid());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        // uploadStatus and uploadRetry are bound directly as numbers, with no null branch.
        statement.bindLong(4, entity.getUploadStatus());
        // When the converter yields null, the column stores NULL, and the queries below then treat
        // the row as having no time at all.
        final Long _tmp = converters.dateToTimestamp(entity.getLastUploadTime());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Long _tmp_1 = converters.dateToTimestamp(entity.getNextUploadTime());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        statement.bindLong(7, entity.getUploadRetry());
        // The boolean is stored as 1 or 0; the readers turn any nonzero value back into true.
        final int _tmp_2 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
      }
    };
    this.deleteAdapter = new RespondentDeleteAdapter(database);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // The WHERE guid and the SET guid come from the same record, so this statement can change
        // every column except guid; moving a record to a new guid takes a delete and an insert.
        return "UPDATE OR ABORT `respondents` SET `guid` = ?,`sid` = ?,`status` = ?,`uploadStatus` = ?,`lastUploadTime` = ?,`nextUploadTime` = ?,`uploadRetry` = ?,`deleted` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        // Positions 1 to 8 follow the SET list in order, and position 9 is the WHERE argument;
        // both guid bindings read the same getter.
        UploadRecord entity = (UploadRecord) object;
        if (entity.getGuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getGuid());
        }
        if (entity.getSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSid());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        statement.bindLong(4, entity.getUploadStatus());
        final Long _tmp = converters.dateToTimestamp(entity.getLastUploadTime());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Long _tmp_1 = converters.dateToTimestamp(entity.getNextUploadTime());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        statement.bindLong(7, entity.getUploadRetry());
        final int _tmp_2 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        // Position 9 feeds the WHERE clause, so a null guid matches no row, and the update then
        // changes nothing without raising an error.
        if (entity.getGuid() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getGuid());
        }
      }
    };
  }

  @Override
  public void insert(UploadRecord respondent) {
    // Room's guard against blocking access from inside a suspending transaction runs first, before
    // any transaction is opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction rolls the
      // insert back.
      insertAdapter.insert(respondent);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(UploadRecord respondent) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows affected, but that count is dropped, so callers cannot
      // tell whether anything was removed.
      deleteAdapter.handle(respondent);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * As with delete, the affected-row count is discarded, so an update of a missing guid looks the
   * same to the caller as a successful one.
   */
  @Override
  public void update(UploadRecord respondent) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(respondent);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public UploadRecord get(final String guid) {
    final String _sql = "SELECT * FROM respondents WHERE guid = ?";
    // acquire hands out a pooled query sized for one argument, and release in the finally returns
    // it to the pool, so the query object must not be kept past this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null guid binds NULL, and guid = NULL is never true in SQL, so get(null) always returns
    // null.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor it returns is closed in the finally
    // below.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved once, before any row is read; a missing column throws here
      // rather than yielding -1.
      final int _cursorIndexOfColguid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfColsid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfColstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfColuploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfCollastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfColnextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfColuploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfColdeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final UploadRecord _result;
      // moveToFirst returns false on an empty result, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfColguid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfColsid);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfColstatus);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfColuploadStatus);
        final Long _tmpLastUploadTime;
        // getLong alone cannot report NULL, so isNull is checked first; this keeps a missing time
        // as null for the converter instead of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfCollastUploadTime)) {
          _tmpLastUploadTime = null;
        } else {
          _tmpLastUploadTime = _cursor.getLong(_cursorIndexOfCollastUploadTime);
        }
        // The converter receives the nullable Long and produces the Date stored on the record.
        final Date _tmpLastUploadTime_1 = converters.fromTimestamp(_tmpLastUploadTime);
        final Long _tmpNextUploadTime;
        if (_cursor.isNull(_cursorIndexOfColnextUploadTime)) {
          _tmpNextUploadTime = null;
        } else {
          _tmpNextUploadTime = _cursor.getLong(_cursorIndexOfColnextUploadTime);
        }
        final Date _tmpNextUploadTime_1 = converters.fromTimestamp(_tmpNextUploadTime);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfColuploadRetry);
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfColdeleted);
        // Any nonzero stored value reads as deleted, which matches the 1 or 0 written by the
        // adapters.
        _tmpDeleted = _tmp != 0;
        // The constructor arguments follow the column order: guid, sid, status, uploadStatus, the
        // two dates, uploadRetry and deleted.
        _result = new UploadRecord(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime_1,_tmpNextUploadTime_1,_tmpUploadRetry,_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UploadRecord get(final String guid, final boolean deleted) {
    final String _sql = "SELECT * FROM respondents WHERE guid = ? AND deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    _argIndex = 2;
    // The flag is bound as 1 or 0 because that is how the adapters store it; a row holding any
    // other nonzero value would read back as deleted but match neither binding.
    final int _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfColguid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfColsid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfColstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfColuploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfCollastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfColnextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfColuploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfColdeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final UploadRecord _result;
      // Only the first matching row is mapped; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfColguid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfColsid);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfColstatus);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfColuploadStatus);
        final Long _tmpLastUploadTime;
        if (_cursor.isNull(_cursorIndexOfCollastUploadTime)) {
          _tmpLastUploadTime = null;
        } else {
          _tmpLastUploadTime = _cursor.getLong(_cursorIndexOfCollastUploadTime);
        }
        final Date _tmpLastUploadTime_1 = converters.fromTimestamp(_tmpLastUploadTime);
        final Long _tmpNextUploadTime;
        if (_cursor.isNull(_cursorIndexOfColnextUploadTime)) {
          _tmpNextUploadTime = null;
        } else {
          _tmpNextUploadTime = _cursor.getLong(_cursorIndexOfColnextUploadTime);
        }
        final Date _tmpNextUploadTime_1 = converters.fromTimestamp(_tmpNextUploadTime);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfColuploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfColdeleted);
        _tmpDeleted = _tmp_1 != 0;
        _result = new UploadRecord(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime_1,_tmpNextUploadTime_1,_tmpUploadRetry,_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadRecord> getAll(final boolean deleted) {
    final String _sql = "SELECT * FROM respondents WHERE deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfColguid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfColsid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfColstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfColuploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfCollastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfColnextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfColuploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfColdeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // The list is presized from the cursor's row count, so the loop adds items without the list
      // having to grow.
      final List<UploadRecord> _result = new ArrayList<UploadRecord>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // ends after the last.
      while(_cursor.moveToNext()) {
        final UploadRecord _item;
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfColguid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfColsid);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfColstatus);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfColuploadStatus);
        final Long _tmpLastUploadTime;
        if (_cursor.isNull(_cursorIndexOfCollastUploadTime)) {
          _tmpLastUploadTime = null;
        } else {
          _tmpLastUploadTime = _cursor.getLong(_cursorIndexOfCollastUploadTime);
        }
        final Date _tmpLastUploadTime_1 = converters.fromTimestamp(_tmpLastUploadTime);
        final Long _tmpNextUploadTime;
        if (_cursor.isNull(_cursorIndexOfColnextUploadTime)) {
          _tmpNextUploadTime = null;
        } else {
          _tmpNextUploadTime = _cursor.getLong(_cursorIndexOfColnextUploadTime);
        }
        final Date _tmpNextUploadTime_1 = converters.fromTimestamp(_tmpNextUploadTime);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfColuploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfColdeleted);
        _tmpDeleted = _tmp_1 != 0;
        // Each row becomes its own record; rows are not merged or de-duplicated by guid.
        _item = new UploadRecord(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime_1,_tmpNextUploadTime_1,_tmpUploadRetry,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects rows with the given deleted flag that meet one of two conditions. Either their
   * uploadStatus equals the uploadStatus argument, or their uploadStatus equals the uploadRetry
   * argument while their uploadRetry column is below uploadRetry2 and their nextUploadTime is
   * before the given date. For example, with arguments false, 0, 2, 3 and a date: a live row in
   * status 0 is picked; a row in status 2 with 1 retry and an earlier nextUploadTime is picked;
   * the same row with 3 retries is not.
   */
  @Override
  public List<UploadRecord> getPending(final boolean deleted, final int uploadStatus,
      final int uploadRetry, final int uploadRetry2, final Date nextUploadTime) {
    // Rows with a NULL nextUploadTime can only pass through the first branch, since a < comparison
    // with NULL is never true. In ascending order, SQLite places such NULL rows ahead of all
    // timestamps.
    final String _sql = "SELECT * FROM respondents WHERE deleted = ?\n"
            + "        AND (uploadStatus = ?\n"
            + "            OR (uploadStatus = ?\n"
            + "            AND uploadRetry < ?\n"
            + "            AND nextUploadTime < ?))\n"
            + "        ORDER BY nextUploadTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    final int _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uploadStatus);
    _argIndex = 3;
    // Placeholder 3 filters the uploadStatus column using the uploadRetry argument, and
    // placeholder 4 sets the exclusive upper bound on the uploadRetry column using uploadRetry2.
    _statement.bindLong(_argIndex, uploadRetry);
    _argIndex = 4;
    _statement.bindLong(_argIndex, uploadRetry2);
    _argIndex = 5;
    // A null date, or one the converter maps to null, binds NULL; this disables the second branch
    // entirely and leaves only the uploadStatus match.
    final Long _tmp_1 = converters.dateToTimestamp(nextUploadTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfColguid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfColsid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfColstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfColuploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfCollastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfColnextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfColuploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfColdeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // The list is presized to the row count, and rows are added in the ORDER BY order.
      final List<UploadRecord> _result = new ArrayList<UploadRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadRecord _item;
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfColguid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfColsid);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfColstatus);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfColuploadStatus);
        final Long _tmpLastUploadTime;
        if (_cursor.isNull(_cursorIndexOfCollastUploadTime)) {
          _tmpLastUploadTime = null;
        } else {
          _tmpLastUploadTime = _cursor.getLong(_cursorIndexOfCollastUploadTime);
        }
        final Date _tmpLastUploadTime_1 = converters.fromTimestamp(_tmpLastUploadTime);
        final Long _tmpNextUploadTime;
        if (_cursor.isNull(_cursorIndexOfColnextUploadTime)) {
          _tmpNextUploadTime = null;
        } else {
          _tmpNextUploadTime = _cursor.getLong(_cursorIndexOfColnextUploadTime);
        }
        final Date _tmpNextUploadTime_1 = converters.fromTimestamp(_tmpNextUploadTime);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfColuploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfColdeleted);
        _tmpDeleted = _tmp_2 != 0;
        _item = new UploadRecord(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime_1,_tmpNextUploadTime_1,_tmpUploadRetry,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadRecord> getResetInProgressEligible(final int uploadStatus,
      final Date lastUploadTime) {
    final String _sql = "SELECT * FROM respondents WHERE uploadStatus = ? AND lastUploadTime <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uploadStatus);
    _argIndex = 2;
    // A null cutoff binds NULL, so the <= test is never true and the list comes back empty.
    final Long _tmp = converters.dateToTimestamp(lastUploadTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfColguid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfColsid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfColstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfColuploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfCollastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfColnextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfColuploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfColdeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // The result has no ORDER BY, so callers should not rely on the order of rows.
      final List<UploadRecord> _result = new ArrayList<UploadRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadRecord _item;
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfColguid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfColsid);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfColstatus);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfColuploadStatus);
        final Long _tmpLastUploadTime;
        if (_cursor.isNull(_cursorIndexOfCollastUploadTime)) {
          _tmpLastUploadTime = null;
        } else {
          _tmpLastUploadTime = _cursor.getLong(_cursorIndexOfCollastUploadTime);
        }
        final Date _tmpLastUploadTime_1 = converters.fromTimestamp(_tmpLastUploadTime);
        final Long _tmpNextUploadTime;
        if (_cursor.isNull(_cursorIndexOfColnextUploadTime)) {
          _tmpNextUploadTime = null;
        } else {
          _tmpNextUploadTime = _cursor.getLong(_cursorIndexOfColnextUploadTime);
        }
        final Date _tmpNextUploadTime_1 = converters.fromTimestamp(_tmpNextUploadTime);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfColuploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfColdeleted);
        // Nonzero reads as deleted, the same rule as the other readers, since this query does not
        // filter on the flag.
        _tmpDeleted = _tmp_1 != 0;
        _item = new UploadRecord(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime_1,_tmpNextUploadTime_1,_tmpUploadRetry,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
