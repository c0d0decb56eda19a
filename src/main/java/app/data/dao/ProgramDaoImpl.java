/*
 * Reads and writes ProgramEntity rows in the programs table. Each write method opens a
 * transaction, hands the entity to one of three adapters and commits. The adapters insert, delete
 * by programKey, or update by programKey. Each read binds programKey into a pooled query and maps
 * the programKey, started and publishedVersion columns of each row into a ProgramEntity. It closes
 * its cursor before returning. The adapters and the database are created once in the constructor
 * and shared across calls.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import db.entity.ProgramEntity;

public final class ProgramDaoImpl implements RoomProgramDao {
    public final RoomDatabase database;

    /**
     * An INSERT OR ABORT adapter, so inserting a row that conflicts on a constraint throws instead
     * of overwriting.
     */
    public final EntityInsertionAdapter<ProgramEntity> insertionAdapter;

    /**
     * Deletes by programKey only; the other fields of the passed entity are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<ProgramEntity> deletionAdapter;

    /**
     * Rewrites started and publishedVersion of the row whose programKey matches the entity's.
     */
    public final EntityDeletionOrUpdateAdapter<ProgramEntity> updateAdapter;

    public ProgramDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ProgramInsertAdapter(database);
        this.deletionAdapter = new ProgramDeleteAdapter(database);
        this.updateAdapter = new ProgramUpdateAdapter(database);
    }

    @Override
    public void insert(ProgramEntity program) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If the insert violates a constraint it throws, setTransactionSuccessful is skipped
            // and endTransaction rolls the transaction back.
            insertionAdapter.insert(program);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(ProgramEntity program) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is discarded here; deleting an
            // absent key changes nothing and does not throw.
            deletionAdapter.handle(program);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(ProgramEntity program) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An entity whose programKey has no row updates zero rows silently; update never
            // creates a row.
            updateAdapter.handle(program);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ProgramEntity get(String programKey) {
        final String _sql = "SELECT * FROM programs WHERE programKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null programKey binds NULL and matches nothing, giving a null result.
        if (programKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programKey);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indices are resolved once by column name and throw if the programs table lacks one
            // of them.
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
            final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
            final ProgramEntity _result;
            // At most one entity is built, from the first row; no matching row gives null.
            if (_cursor.moveToFirst()) {
                final String _tmpProgramKey;
                _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                final boolean _tmpStarted;
                final int _tmp;
                // started is stored as an integer and any nonzero value reads as true: 1 gives
                // true, 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfStarted);
                _tmpStarted = _tmp != 0;
                final long _tmpPublishedVersion;
                // publishedVersion is read as a 64-bit long, the same width the insert binds.
                _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
                _result = new ProgramEntity(_tmpProgramKey, _tmpStarted, _tmpPublishedVersion);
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
    public List<ProgramEntity> getAll() {
        final String _sql = "SELECT * FROM programs";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
            final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
            // The initial capacity equals the row count; an empty table yields an empty list.
            final List<ProgramEntity> _result = new ArrayList<ProgramEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProgramEntity _item;
                final String _tmpProgramKey;
                _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                final boolean _tmpStarted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStarted);
                _tmpStarted = _tmp != 0;
                final long _tmpPublishedVersion;
                _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
                _item = new ProgramEntity(_tmpProgramKey, _tmpStarted, _tmpPublishedVersion);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the same filtered query as get but returns every matching row instead of only the
     * first; a null programKey returns an empty list.
     */
    @Override
    public List<ProgramEntity> getAll(String programKey) {
        final String _sql = "SELECT * FROM programs WHERE programKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (programKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programKey);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
            final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
            final List<ProgramEntity> _result = new ArrayList<ProgramEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProgramEntity _item;
                final String _tmpProgramKey;
                _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                final boolean _tmpStarted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStarted);
                _tmpStarted = _tmp != 0;
                final long _tmpPublishedVersion;
                _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
                _item = new ProgramEntity(_tmpProgramKey, _tmpStarted, _tmpPublishedVersion);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing and releasing in finally keeps the pooled query reusable even if mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
