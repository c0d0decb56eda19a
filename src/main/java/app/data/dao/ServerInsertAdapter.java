package app.data.dao;

import db.entity.ServerEntity;

/**
 * INSERT OR ABORT into servers: a clash on a unique or primary key fails the insert and leaves the
 * stored row unchanged.
 */
@SuppressWarnings("deprecation")
public class ServerInsertAdapter extends a1.c_2<ServerEntity> {
    public ServerInsertAdapter(final a1.i_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "INSERT OR ABORT INTO `servers` (`serverId`,`name`,`host`,`clientId`,`clientSecret`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void d(final f1.f_2 statement, final ServerEntity entity) {
        // Each null field binds SQL NULL. Positions 1 to 5 follow the column list in b().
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
    }
}
