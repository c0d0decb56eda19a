/*
 * Reads and writes string values by key in the prefs table, following the same pattern as the
 * customData access. get binds the key into a pooled query and returns the first match. replace
 * writes through PrefInsertAdapter inside a transaction.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import db.entity.PrefEntity;

public final class PrefDaoImpl implements RoomPrefDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PrefEntity> insertionAdapter;

    public PrefDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PrefInsertAdapter(database);
    }

    @Override
    public String get(String key) {
        final String _sql = "SELECT value FROM prefs WHERE `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, which `key` = ? never matches, so the result is null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        database.assertNotSuspendingTransaction();
        // The cursor is read in place (no copy) with no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            // Extra matching rows are ignored; only column 0 of the first row, the value, is
            // returned.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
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
    public void replace(PrefEntity pref) {
        // Refuses to run from inside a coroutine transaction, then wraps the single insert so a
        // failure rolls it back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(pref);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
