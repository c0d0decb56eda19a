package app.database;

import com.brabelia.mobilesdk.database.domain.ServerDb;
import com.brabelia.mobilesdk.database.externals.Server;
import errors.DbAccessException;
import providers.DatabaseProvider;
import q8.b_2;

import java.util.List;

/**
 * Server records are read from the core database, which is not chosen by server id.
 */
public final class ServerDbImpl extends CoreDatabaseAccess implements ServerDb {
    public ServerDbImpl(DatabaseProvider databaseProvider) {
        super(databaseProvider);
    }

    /**
     * Matches by name: an existing server with this name is overwritten and keeps its id.
     */
    @Override
    public Server createOrUpdate(String name, String host, String clientId, String clientSecret) throws DbAccessException {
        b_2.e(name, "name");
        b_2.e(host, "host");
        b_2.e(clientId, "clientId");
        b_2.e(clientSecret, "clientSecret");
        return withCoreDatabase(new ServerUpsert(name, host, clientId, clientSecret));
    }

    /**
     * Returns null when no server has this id.
     */
    @Override
    public Server getServer(String serverId) throws DbAccessException {
        b_2.e(serverId, "serverId");
        return withCoreDatabase(new ServerByIdReader(serverId));
    }

    /**
     * Returns null when no stored server matches all three values.
     */
    @Override
    public Server getServer(String host, String clientId, String clientSecret) throws DbAccessException {
        b_2.e(host, "host");
        b_2.e(clientId, "clientId");
        b_2.e(clientSecret, "clientSecret");
        return withCoreDatabase(new ServerBySecretReader(host, clientId, clientSecret));
    }

    @Override
    public List<Server> getServerList() throws DbAccessException {
        return withCoreDatabase(ServerListReader.INSTANCE);
    }
}
