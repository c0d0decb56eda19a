package app.data.dao;

import db.entity.ServerEntity;

/**
 * Overwrites every column of the servers row whose serverId matches. If none match, nothing
 * changes.
 */
@SuppressWarnings("deprecation")
public class ServerUpdateAdapter extends a1.b_2<ServerEntity> {
    public ServerUpdateAdapter(final a1.i_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "UPDATE OR ABORT `servers` SET `serverId` = ?,`name` = ?,`host` = ?,`clientId` = ?,`clientSecret` = ? WHERE `serverId` = ?";
    }

    @Override
    public void d(final f1.f_2 statement, final ServerEntity entity) {
        if (entity.getServerId() == null) {
            statement.o.bindNull(1);
        } else {
            statement.o.bindString(1, entity.getServerId());
        }
        if (entity.getName() == null) {
            statement.o.bindNull(2);
        } else {
            statement.o.bindString(2, entity.getName());
        }
        if (entity.getHost() == null) {
            statement.o.bindNull(3);
        } else {
            statement.o.bindString(3, entity.getHost());
        }
        if (entity.getClientId() == null) {
            statement.o.bindNull(4);
        } else {
            statement.o.bindString(4, entity.getClientId());
        }
        if (entity.getClientSecret() == null) {
            statement.o.bindNull(5);
        } else {
            statement.o.bindString(5, entity.getClientSecret());
        }
        // Position 6 feeds the WHERE clause from the same serverId as position 1, so serverId
        // itself never changes. A null serverId matches no row.
        if (entity.getServerId() == null) {
            statement.o.bindNull(6);
        } else {
            statement.o.bindString(6, entity.getServerId());
        }
    }
}
