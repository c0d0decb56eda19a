/*
 * Looks up and saves server records by id or by host, client id and secret;
 * BrabeliaServer.configure runs that triple lookup first so a matching record keeps its stored
 * name.
 */
package com.brabelia.mobilesdk.database.domain;

import com.brabelia.mobilesdk.database.externals.Server;

import java.util.List;

import errors.CompositeException;

public interface ServerDb {
    Server getServer(String serverId) throws CompositeException;
    Server getServer(String host, String clientId, String clientSecret) throws CompositeException;
    List<Server> getServerList() throws CompositeException;
    Server createOrUpdate(String name, String host, String clientId, String clientSecret) throws CompositeException;
}
