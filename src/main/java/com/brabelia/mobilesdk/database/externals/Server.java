/*
 * Immutable server record holding id, friendly name, host and client credentials;
 * BrabeliaServer.configure receives it from ServerDb.createOrUpdate and creates a directory from
 * getServerId under the path service root.
 */
package com.brabelia.mobilesdk.database.externals;

public final class Server {
    private final String serverId;
    private final String name;
    private final String host;
    private final String clientId;
    private final String clientSecret;

    public Server(String serverId, String name, String host, String clientId, String clientSecret) {
        this.serverId = serverId;
        this.name = name;
        this.host = host;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public final String getServerId() {
        return serverId;
    }

    /**
     * Friendly name
     */
    public final String getName() {
        return name;
    }

    public final String getHost() {
        return host;
    }

    /**
     * The host, client id and secret together form the lookup key of ServerDb.getServer(host,
     * clientId, clientSecret).
     */
    public final String getClientId$mobilesdk_release() {
        return clientId;
    }

    public final String getClientSecret$mobilesdk_release() {
        return clientSecret;
    }
}
