/*
 * Implements server records on the core database. Each method null-checks its arguments, wraps the
 * work in a server function class and passes it to withCoreDatabase, which takes no server or
 * survey id. Results come back as Object and are cast to a Server or a list of Server.
 */
package app.database;

import com.brabelia.mobilesdk.database.domain.ServerDb;
import com.brabelia.mobilesdk.database.externals.Server;
import errors.CompositeException;
import provider.DatabaseProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ServerDbImpl extends CoreDatabaseAccess implements ServerDb {
    public ServerDbImpl(DatabaseProvider databaseProvider) {
        super(databaseProvider);
    }

    @Override
    public Server createOrUpdate(String name, String host, String clientId, String clientSecret) throws CompositeException {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        // ServerUpsert matches on the name. It returns the updated existing server, or a new one
        // with a generated id.
        return (Server) withCoreDatabase(new ServerUpsert(name, host, clientId, clientSecret));
    }

    @Override
    public Server getServer(String serverId) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        // May return null when no server has this id.
        return (Server) withCoreDatabase(new ServerByIdReader(serverId));
    }

    @Override
    public Server getServer(String host, String clientId, String clientSecret) throws CompositeException {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        return (Server) withCoreDatabase(new ServerBySecretReader(host, clientId, clientSecret));
    }

    @Override
    public List<Server> getServerList() throws CompositeException {
        return (List<Server>) withCoreDatabase(ServerListReader.INSTANCE);
    }
}
