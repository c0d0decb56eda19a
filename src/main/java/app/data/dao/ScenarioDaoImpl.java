/*
 * Stores scenario rows made of a programKey, a scenarioId and a script, and reads them back for
 * one programKey or all at once. Four adapters over the same RoomDatabase split the writes.
 * replace overwrites on a key conflict, insert aborts on one, delete removes by programKey and
 * scenarioId, and update rewrites the row with that key. Each write is committed in its own
 * transaction only when the adapter call returns normally. Both reads map cursor rows to
 * ScenarioEntity objects and release the cursor and pooled query in finally.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;


import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;

import db.entity.ScenarioEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScenarioDaoImpl implements RoomScenarioDao {
    public final RoomDatabase __db;

    // Backs replace: INSERT OR REPLACE, so a row with the same key is overwritten.
    public final EntityInsertionAdapter<ScenarioEntity> __insertionAdapterOfScenarioEntity;

    // Backs insert: INSERT OR ABORT, so a duplicate key makes the insert throw.
    public final EntityInsertionAdapter<ScenarioEntity> __insertionAdapterOfScenarioEntity_1;

    // Backs delete and matches on programKey and scenarioId only.
    public final EntityDeletionOrUpdateAdapter<ScenarioEntity> __deletionAdapterOfScenarioEntity;

    // Backs update, which sets every column of the row whose programKey and scenarioId match the
    // entity.
    public final EntityDeletionOrUpdateAdapter<ScenarioEntity> __updateAdapterOfScenarioEntity;

    public ScenarioDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScenarioEntity = new ScenarioReplaceAdapter(__db);
        this.__insertionAdapterOfScenarioEntity_1 = new ScenarioInsertAdapter(__db);
        this.__deletionAdapterOfScenarioEntity = new ScenarioDeleteAdapter(__db);
        this.__updateAdapterOfScenarioEntity = new ScenarioUpdateAdapter(__db);
    }

    @Override
    public void replace(final ScenarioEntity scenario) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The old row with this key, if any, is replaced inside the same transaction, so the
            // delete and insert commit together.
            __insertionAdapterOfScenarioEntity.insert(scenario);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ScenarioEntity scenario) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // On a key conflict the insert throws, setTransactionSuccessful is skipped, and
            // endTransaction rolls the transaction back.
            __insertionAdapterOfScenarioEntity_1.insert(scenario);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ScenarioEntity scenario) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The deleted-row count is discarded, so a missing row raises no error.
            __deletionAdapterOfScenarioEntity.handle(scenario);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ScenarioEntity scenario) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If no row has the entity's key, handle changes nothing and the transaction still
            // commits without error.
            __updateAdapterOfScenarioEntity.handle(scenario);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ScenarioEntity> getAll(final String programKey) {
        final String _sql = "SELECT * FROM scenario WHERE programKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Null becomes SQL NULL, and programKey = NULL matches no row, so a null key gives an
        // empty list.
        if (programKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by column name once, and a missing column throws before any row
            // is read.
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
            final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
            // Presized from the cursor's row count, so filling the list never regrows it.
            final List<ScenarioEntity> _result = new ArrayList<ScenarioEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScenarioEntity _item;
                final String _tmpProgramKey;
                _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                final long _tmpScenarioId;
                _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
                final String _tmpScript;
                _tmpScript = _cursor.getString(_cursorIndexOfScript);
                _item = new ScenarioEntity(_tmpProgramKey,_tmpScenarioId,_tmpScript);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ScenarioEntity> getAll() {
        final String _sql = "SELECT * FROM scenario";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
            final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
            final List<ScenarioEntity> _result = new ArrayList<ScenarioEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScenarioEntity _item;
                final String _tmpProgramKey;
                _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                final long _tmpScenarioId;
                _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
                final String _tmpScript;
                _tmpScript = _cursor.getString(_cursorIndexOfScript);
                _item = new ScenarioEntity(_tmpProgramKey,_tmpScenarioId,_tmpScript);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
