/*
 * Reads and writes rows of the scenarioCounter table, each keyed by a scenarioId and a surveyId
 * and holding hour, day, week and total counts. Writes go through two adapter objects built once
 * in the constructor over the same RoomDatabase. replace uses an INSERT OR REPLACE adapter and
 * delete uses a keyed DELETE adapter, and each runs in its own transaction. Reads take a pooled
 * query, bind the arguments, map cursor rows into ScenarioCounterEntity objects, and release both
 * cursor and statement in finally. Every method runs synchronously on the calling thread.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;


import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;

import db.entity.ScenarioCounterEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScenarioCounterDaoImpl implements RoomScenarioCounterDao {
    // Database shared by both adapters and both queries; every transaction and cursor here goes
    // through it.
    public final RoomDatabase __db;

    // Writes a whole entity with INSERT OR REPLACE, so an existing row with the same key is
    // overwritten rather than rejected.
    public final EntityInsertionAdapter<ScenarioCounterEntity> __insertionAdapterOfScenarioCounterEntity;

    // Deletes by scenarioId and surveyId only; the counts on the passed entity play no part in
    // which row is removed.
    public final EntityDeletionOrUpdateAdapter<ScenarioCounterEntity> __deletionAdapterOfScenarioCounterEntity;

    public ScenarioCounterDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Each adapter is built once per DAO and reused by every later replace or delete call.
        this.__insertionAdapterOfScenarioCounterEntity = new ScenarioCounterReplaceAdapter(__db);
        this.__deletionAdapterOfScenarioCounterEntity = new ScenarioCounterDeleteAdapter(__db);
    }

    @Override
    public void replace(final ScenarioCounterEntity counter) {
        // Room's check that this blocking call is not made inside a suspending transaction; it
        // runs before beginTransaction, so misuse fails before any work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfScenarioCounterEntity.insert(counter);
            // Success is marked only after insert returns; if insert throws, the endTransaction in
            // finally rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ScenarioCounterEntity counter) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The deleted-row count returned by handle is dropped, so deleting a row that does not
            // exist is a silent no-op.
            __deletionAdapterOfScenarioCounterEntity.handle(counter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ScenarioCounterEntity get(final long scenarioId, final String surveyId) {
        final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ? AND surveyId = ?";
        // Takes a statement with two argument slots from Room's pool; the release in finally hands
        // it back for reuse.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, scenarioId);
        _argIndex = 2;
        // A null surveyId is bound as SQL NULL, and surveyId = NULL is never true, so a null
        // argument finds no row and the method returns null.
        if (surveyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, surveyId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query directly, without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before any row is read, and a missing
            // column throws here instead of reading the wrong field.
            final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
            // The surveyId column is read into the entity's value slot, which is the same field
            // the adapters bind as surveyId.
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
            final int _cursorIndexOfCurrentHourCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHourCount");
            final int _cursorIndexOfCurrentDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDayCount");
            final int _cursorIndexOfCurrentWeekCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWeekCount");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            final ScenarioCounterEntity _result;
            // moveToFirst is false on an empty result, which leads to the null return; otherwise
            // only the first row is mapped.
            if (_cursor.moveToFirst()) {
                final long _tmpScenarioId;
                _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                final long _tmpCurrentHourCount;
                _tmpCurrentHourCount = _cursor.getLong(_cursorIndexOfCurrentHourCount);
                final long _tmpCurrentDayCount;
                _tmpCurrentDayCount = _cursor.getLong(_cursorIndexOfCurrentDayCount);
                final long _tmpCurrentWeekCount;
                _tmpCurrentWeekCount = _cursor.getLong(_cursorIndexOfCurrentWeekCount);
                final long _tmpTotalCount;
                _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
                _result = new ScenarioCounterEntity(_tmpScenarioId,_tmpValue,_tmpCurrentHourCount,_tmpCurrentDayCount,_tmpCurrentWeekCount,_tmpTotalCount);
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
    public List<ScenarioCounterEntity> get(final long scenarioId) {
        final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, scenarioId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
            final int _cursorIndexOfCurrentHourCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHourCount");
            final int _cursorIndexOfCurrentDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDayCount");
            final int _cursorIndexOfCurrentWeekCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWeekCount");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            // The cursor's row count presizes the list; for example, three matching rows give
            // capacity 3 and no regrowth.
            final List<ScenarioCounterEntity> _result = new ArrayList<ScenarioCounterEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops when the rows run out.
            while (_cursor.moveToNext()) {
                final ScenarioCounterEntity _item;
                final long _tmpScenarioId;
                _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                final long _tmpCurrentHourCount;
                _tmpCurrentHourCount = _cursor.getLong(_cursorIndexOfCurrentHourCount);
                final long _tmpCurrentDayCount;
                _tmpCurrentDayCount = _cursor.getLong(_cursorIndexOfCurrentDayCount);
                final long _tmpCurrentWeekCount;
                _tmpCurrentWeekCount = _cursor.getLong(_cursorIndexOfCurrentWeekCount);
                final long _tmpTotalCount;
                _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
                _item = new ScenarioCounterEntity(_tmpScenarioId,_tmpValue,_tmpCurrentHourCount,_tmpCurrentDayCount,_tmpCurrentWeekCount,_tmpTotalCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement returns to the pool, whether the mapping
            // succeeded or threw.
            _cursor.close();
            _statement.release();
        }
    }
}
