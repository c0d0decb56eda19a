package app.database;

import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import bh.l_2;
import app.collections.i_2;
import db.entity.ServerEntity;
import q8.b_2;

/**
 * Finds a server by host, client id and client secret passed together.
 */
public final class ServerBySecretReader extends i_2 implements l_2 {
    public final String host;
    public final String clientId;
    public final String clientSecret;

    @Override
    public Object invoke(Object obj) {
        RoomCoreDatabase roomCoreDatabase = (RoomCoreDatabase) obj;
        b_2.e(roomCoreDatabase, "database");
        ServerEntity bySecret = roomCoreDatabase.serverDao().getBySecret(host, clientId, clientSecret);
        if (bySecret != null) {
            return new Server(bySecret.getServerId(), bySecret.getName(), bySecret.getHost(), bySecret.getClientId(), bySecret.getClientSecret());
        }
        // Returns null when no stored server matches, so callers must check the result.
        return null;
    }

    public ServerBySecretReader(String host, String clientId, String clientSecret) {
        super(1);
        this.host = host;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
