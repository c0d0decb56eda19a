/*
 * Inserts a servers row with INSERT OR ABORT, so a row that conflicts with an existing key fails
 * the statement instead of overwriting it. bind maps the five entity strings to placeholders 1 to
 * 5 in the column order of the statement.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.entity.ServerEntity;

@SuppressWarnings("deprecation")
public class ServerInsertAdapter extends EntityInsertionAdapter<ServerEntity> {
    public ServerInsertAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // The column order here fixes the bind positions; serverId is 1 and clientSecret is 5.
        return "INSERT OR ABORT INTO `servers` (`serverId`,`name`,`host`,`clientId`,`clientSecret`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final ServerEntity entity) {
        // Each of the five fields is a string with the same null check, and a null is stored as
        // SQL NULL rather than as an empty string.
        if (entity.getServerId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getServerId());
        }
        if (entity.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getName());
        }
        if (entity.getHost() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getHost());
        }
        if (entity.getClientId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getClientId());
        }
        // clientSecret is bound last, at position 5, matching the final column in the list.
        if (entity.getClientSecret() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getClientSecret());
        }
    }
}
