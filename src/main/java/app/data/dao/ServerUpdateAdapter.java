/*
 * Rewrites all five columns of the servers row whose serverId equals the entity's, using OR ABORT
 * so a constraint conflict fails the statement. Six placeholders are bound: the five SET values in
 * column order, then serverId again for the WHERE clause.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.entity.ServerEntity;

@SuppressWarnings("deprecation")
public class ServerUpdateAdapter extends EntityDeletionOrUpdateAdapter<ServerEntity> {
    public ServerUpdateAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // serverId is both set and matched from the same getter, so an update cannot move a row to
        // a new id; for example, id s1 binds s1 at positions 1 and 6.
        return "UPDATE OR ABORT `servers` SET `serverId` = ?,`name` = ?,`host` = ?,`clientId` = ?,`clientSecret` = ? WHERE `serverId` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final ServerEntity entity) {
        // Positions 1 to 5 follow the SET list, with the same null-to-NULL rule as the insert
        // adapter.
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
        if (entity.getClientSecret() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getClientSecret());
        }
        // A null serverId binds NULL here, which matches no row, so the update changes nothing.
        if (entity.getServerId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getServerId());
        }
    }
}
