/*
 * Manages per-program key/value rows in programPref, each addressed by the pair programKey and
 * key. insert aborts on a conflict, while replace overwrites; they use two adapters with the same
 * binding and different conflict clauses. delete removes a row by the key pair. Every write runs
 * inside a transaction. Reads bind their arguments into pooled queries and close the cursor before
 * returning.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import db.entity.ProgramPrefEntity;

public final class ProgramPrefDaoImpl implements RoomProgramPrefDao {
    public final RoomDatabase database;

    /**
     * Used by insert; a row that conflicts on a constraint makes it throw.
     */
    public final EntityInsertionAdapter<ProgramPrefEntity> insertionAdapter;

    /**
     * Used by replace; a conflicting row is deleted and the new one inserted.
     */
    public final EntityInsertionAdapter<ProgramPrefEntity> replaceAdapter;

    /**
     * Matches on programKey and key; value is not consulted.
     */
    public final EntityDeletionOrUpdateAdapter<ProgramPrefEntity> deletionAdapter;

    public ProgramPrefDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ProgramPrefInsertAdapter(database);
        this.replaceAdapter = new ProgramPrefReplaceAdapter(database);
        this.deletionAdapter = new ProgramPrefDeleteAdapter(database);
    }

    @Override
    public void insert(ProgramPrefEntity prefEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A constraint failure throws out of insert, skipping setTransactionSuccessful so the
            // transaction rolls back.
            insertionAdapter.insert(prefEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(ProgramPrefEntity programPrefEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The deleted-row count from handle is dropped; an absent pair deletes nothing and
            // raises no error.
            deletionAdapter.handle(programPrefEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void replace(ProgramPrefEntity prefEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Calls insert on the replace adapter: the method is insert, but its SQL is INSERT OR
            // REPLACE.
            replaceAdapter.insert(prefEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ProgramPrefEntity get(String programKey, String key) {
        final String _sql = "SELECT * FROM programPref WHERE programKey = ? AND `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (programKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programKey);
        }
        // The second placeholder is the key; arguments bind in query order, with programKey first.
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final ProgramPrefEntity _result;
            // Only the first matching row becomes an entity; no match, including any null
            // argument, returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpProgramKey;
                _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _result = new ProgramPrefEntity(_tmpProgramKey, _tmpKey, _tmpValue);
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
    public List<ProgramPrefEntity> getAll(String programKey) {
        // Filters by programKey alone and returns every key stored for that program; a null
        // programKey yields an empty list.
        final String _sql = "SELECT * FROM programPref WHERE programKey = ?";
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
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            // The list is sized by the cursor's row count, so an empty match gives an empty list.
            final List<ProgramPrefEntity> _result = new ArrayList<ProgramPrefEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProgramPrefEntity _item;
                final String _tmpProgramKey;
                _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _item = new ProgramPrefEntity(_tmpProgramKey, _tmpKey, _tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
