/*
 * Creates or updates a server in the core database, using the name as the key. An existing row
 * with that name gets the new host, client id and client secret; otherwise a new row is inserted
 * under a fresh random UUID. Either way, the returned Server is built from the entity after the
 * write. ServerDbImpl.createOrUpdate builds one per call.
 */
package app.database;

import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.ServerEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class ServerUpsert extends Lambda implements Function1 {
    public final String name;
    public final String host;
    public final String clientId;
    public final String clientSecret;

    // Updates the server stored under the same name, or inserts a new one with a random id.
    @Override
    public Object invoke(Object obj) {
        RoomCoreDatabase roomCoreDatabase = (RoomCoreDatabase) obj;
        Intrinsics.checkNotNullParameter(roomCoreDatabase, "database");
        RoomServerDao serverDao = roomCoreDatabase.serverDao();
        // The lookup uses the name only, and host and credentials play no part in matching. For
        // example, calling twice with name "main" and a new host the second time updates that row
        // and keeps its id.
        ServerEntity byName = serverDao.getByName(name);
        Server server;
        if (byName != null) {
            byName.setName(name);
            byName.setHost(host);
            byName.setClientId(clientId);
            byName.setClientSecret(clientSecret);
            // The update does not change the row's server id.
            serverDao.update(byName);
            String serverId = byName.getServerId();
            String serverName = byName.getName();
            String serverHost = byName.getHost();
            String serverClientId = byName.getClientId();
            String serverClientSecret = byName.getClientSecret();
            server = new Server(serverId, serverName, serverHost, serverClientId, serverClientSecret);
        } else {
            // The id is generated here rather than by the database. checkNotNullExpressionValue
            // guards the toString result.
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
            String newName = name;
            String newHost = host;
            String newClientId = clientId;
            String newClientSecret = clientSecret;
            ServerEntity serverEntity = new ServerEntity(uuid, newName, newHost, newClientId, newClientSecret);
            serverDao.insert(serverEntity);
            String serverId = serverEntity.getServerId();
            String serverName = serverEntity.getName();
            String serverHost = serverEntity.getHost();
            String serverClientId = serverEntity.getClientId();
            String serverClientSecret = serverEntity.getClientSecret();
            // The Server is built from serverEntity after the insert, which carries the generated
            // id back to the caller.
            server = new Server(serverId, serverName, serverHost, serverClientId, serverClientSecret);
        }
        return server;
    }

    public ServerUpsert(String name, String host, String clientId, String clientSecret) {
        super(1);
        this.name = name;
        this.host = host;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
