/*
 * ServerEntity access: fetch by id, by name, or by client id, client secret and url together. Also
 * lists all, inserts, updates, and has a bulk delete.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import db.entity.ServerEntity;

import java.util.List;

public interface RoomServerDao {
    ServerEntity get(String id);

    List<ServerEntity> get();

    ServerEntity getByName(String name);

    ServerEntity getBySecret(String clientId, String clientSecret, String url);

    void insert(ServerEntity server);

    void update(ServerEntity server);

    void _deleteAll();
}
