/*
 * Keeps a servers table of serverId, name, host, clientId and clientSecret, and looks servers up
 * by serverId, by name, or by the host, clientId and clientSecret triple. Inserts abort on a
 * duplicate key, and updates match by serverId. _deleteAll clears the table through a shared
 * statement that is acquired before and released after each use. Each write is committed in its
 * own transaction only when its statement returns normally. Single-row lookups return the first
 * matching row or null, and the list query returns every row.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;


import android.database.Cursor;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao;

import db.entity.ServerEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerDaoImpl implements RoomServerDao {
    // Database shared by the adapters, the delete-all statement and the queries.
    public final RoomDatabase __db;

    // INSERT OR ABORT adapter, so inserting a serverId that already exists throws.
    public final EntityInsertionAdapter<ServerEntity> __insertionAdapterOfServerEntity;

    // Update adapter keyed by serverId that rewrites all five columns.
    public final EntityDeletionOrUpdateAdapter<ServerEntity> __updateAdapterOfServerEntity;

    // Reusable DELETE FROM servers statement, acquired and released around each _deleteAll call.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ServerDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfServerEntity = new ServerInsertAdapter(__db);
        this.__updateAdapterOfServerEntity = new ServerUpdateAdapter(__db);
        this.__preparedStmtOfDeleteAll = new ServerDeleteAllStatement(__db);
    }

    @Override
    public void insert(final ServerEntity server) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // On a duplicate key the insert throws, success is never marked, and the finally block
            // rolls back.
            __insertionAdapterOfServerEntity.insert(server);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ServerEntity server) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matching zero rows is not an error, because the count from handle is dropped.
            __updateAdapterOfServerEntity.handle(server);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void _deleteAll() {
        // The check runs before the statement is acquired, so misuse fails without holding it.
        __db.assertNotSuspendingTransaction();
        // The statement is acquired outside the transaction, so both exit paths below must release
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
            throw e;
        }
        // Reached only on success; the transaction commits here because setTransactionSuccessful
        // ran.
        __db.endTransaction();
        // Release the shared statement so it can be acquired again
        __preparedStmtOfDeleteAll.release(_stmt);
    }

    @Override
    public ServerEntity get(final String serverId) {
        final String _sql = "SELECT * FROM servers WHERE serverId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which matches nothing, so the result is null.
        if (serverId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
            final ServerEntity _result;
            // moveToFirst is false on an empty result, which yields the null return.
            if (_cursor.moveToFirst()) {
                final String _tmpServerId;
                _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpHost;
                _tmpHost = _cursor.getString(_cursorIndexOfHost);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpClientSecret;
                _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
                _result = new ServerEntity(_tmpServerId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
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
    public List<ServerEntity> get() {
        final String _sql = "SELECT * FROM servers";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
            // Presized from the cursor's row count, so adding rows never regrows the list.
            final List<ServerEntity> _result = new ArrayList<ServerEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ServerEntity _item;
                final String _tmpServerId;
                _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpHost;
                _tmpHost = _cursor.getString(_cursorIndexOfHost);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpClientSecret;
                _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
                _item = new ServerEntity(_tmpServerId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ServerEntity getByName(final String name) {
        final String _sql = "SELECT * FROM servers WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds NULL and matches no row.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
            final ServerEntity _result;
            // With no ORDER BY, if several rows share a name, the one returned is whichever SQLite
            // yields first.
            if (_cursor.moveToFirst()) {
                final String _tmpServerId;
                _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpHost;
                _tmpHost = _cursor.getString(_cursorIndexOfHost);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpClientSecret;
                _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
                _result = new ServerEntity(_tmpServerId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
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
    public ServerEntity getBySecret(final String host, final String clientId,
            final String clientSecret) {
        final String _sql = "SELECT * FROM servers WHERE host = ? AND clientId = ? AND clientSecret = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (host == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, host);
        }
        // _argIndex is set explicitly before each bind so positions 1, 2 and 3 line up with the
        // three placeholders in the SQL.
        _argIndex = 2;
        if (clientId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, clientId);
        }
        _argIndex = 3;
        // A null argument in any of the three slots binds NULL, which equals no stored value, so
        // the lookup returns null.
        if (clientSecret == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, clientSecret);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
            final ServerEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpServerId;
                _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpHost;
                _tmpHost = _cursor.getString(_cursorIndexOfHost);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpClientSecret;
                _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
                _result = new ServerEntity(_tmpServerId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on both the found and the
            // not-found path.
            _cursor.close();
            _statement.release();
        }
    }
}
