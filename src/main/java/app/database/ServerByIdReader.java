package app.database;

import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import bh.l_2;
import app.collections.i_2;
import db.entity.ServerEntity;
import q8.b_2;

/**
 * Looks up one server by its id.
 */
public final class ServerByIdReader extends i_2 implements l_2 {
    public final String serverId;

    @Override
    public Object invoke(Object obj) {
        RoomCoreDatabase roomCoreDatabase = (RoomCoreDatabase) obj;
        b_2.e(roomCoreDatabase, "database");
        ServerEntity serverEntity = roomCoreDatabase.serverDao().get(this.serverId);
        if (serverEntity != null) {
            return new Server(serverEntity.getServerId(), serverEntity.getName(), serverEntity.getHost(), serverEntity.getClientId(), serverEntity.getClientSecret());
        }
        // A missing id gives null, not an exception, so callers must check the result.
        return null;
    }

    public ServerByIdReader(String serverId) {
        super(1);
        this.serverId = serverId;
    }
}
