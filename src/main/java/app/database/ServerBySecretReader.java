/*
 * Looks up a server by host, client id and client secret through the DAO's getBySecret. It copies
 * the entity's fields into a Server for the three-argument ServerDbImpl.getServer.
 */
package app.database;

import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.ServerEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ServerBySecretReader extends Lambda implements Function1 {
    public final String host;
    public final String clientId;
    public final String clientSecret;

    @Override
    public Object invoke(Object obj) {
        RoomCoreDatabase roomCoreDatabase = (RoomCoreDatabase) obj;
        Intrinsics.checkNotNullParameter(roomCoreDatabase, "database");
        ServerEntity bySecret = roomCoreDatabase.serverDao().getBySecret(host, clientId, clientSecret);
        if (bySecret != null) {
            return new Server(bySecret.getServerId(), bySecret.getName(), bySecret.getHost(), bySecret.getClientId(), bySecret.getClientSecret());
        }
        // No match gives null rather than an exception, and the caller receives that null through
        // getServer.
        return null;
    }

    public ServerBySecretReader(String host, String clientId, String clientSecret) {
        super(1);
        this.host = host;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
