/*
 * Stores and reads key/value string pairs in the customData table through Room. A write goes
 * through CustomDataInsertAdapter inside a transaction, so the row is either committed or rolled
 * back. Reads build a pooled RoomSQLiteQuery and run it on the calling thread. They then release
 * both the query and its cursor in finally blocks. The database handle and adapter are set once in
 * the constructor and shared by every call.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import db.entity.CustomDataEntity;

public final class CustomDataDaoImpl implements RoomCustomDataDao {
    /**
     * Runs every query and transaction in this class, and is also handed to the adapter so both
     * work against the same database.
     */
    public final RoomDatabase database;

    /**
     * Holds the compiled INSERT OR REPLACE statement and is reused by every replace call.
     */
    public final EntityInsertionAdapter<CustomDataEntity> insertionAdapter;

    public CustomDataDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new CustomDataInsertAdapter(database);
    }

    @Override
    public void replace(CustomDataEntity customData) {
        // Throws if the calling thread is inside a coroutine-suspending transaction, because this
        // blocking transaction would otherwise run outside it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(customData);
            // Without this mark, endTransaction rolls the insert back; an exception from insert
            // skips it, so a failed write leaves nothing behind.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public String get(String key) {
        final String _sql = "SELECT value FROM customData WHERE `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds SQL NULL, and `key` = NULL matches no row, so get(null) returns null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        database.assertNotSuspendingTransaction();
        // false reads the cursor in place instead of copying it into memory; null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            // Only column 0 (value) of the first matching row is read; a missing key yields null
            // rather than an exception.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to Room's pool even when reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CustomDataEntity> getAll() {
        final String _sql = "SELECT * FROM customData";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indices are looked up once by name and throw if the table lacks the column.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            // The row count sizes the list; an empty table returns an empty list, never null.
            final List<CustomDataEntity> _result = new ArrayList<CustomDataEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (_cursor.moveToNext()) {
                final CustomDataEntity _item;
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _item = new CustomDataEntity(_tmpKey, _tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
