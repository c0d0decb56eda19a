/*
 * Finds a server by its id in the core database and copies the entity's five fields into a Server
 * for the one-argument ServerDbImpl.getServer.
 */
package app.database;

import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.ServerEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ServerByIdReader extends Lambda implements Function1 {
    public final String serverId;

    @Override
    public Object invoke(Object obj) {
        RoomCoreDatabase roomCoreDatabase = (RoomCoreDatabase) obj;
        Intrinsics.checkNotNullParameter(roomCoreDatabase, "database");
        ServerEntity serverEntity = roomCoreDatabase.serverDao().get(this.serverId);
        if (serverEntity != null) {
            // The Server is a new object, so changing it later does not touch the stored entity.
            return new Server(serverEntity.getServerId(), serverEntity.getName(), serverEntity.getHost(), serverEntity.getClientId(), serverEntity.getClientSecret());
        }
        // An unknown id gives null, which getServer passes on unchanged to its caller.
        return null;
    }

    public ServerByIdReader(String serverId) {
        super(1);
        this.serverId = serverId;
    }
}
