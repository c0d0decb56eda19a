/*
 * CustomDataEntity access: a string value lookup by key, a full list, and a replace write.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import db.entity.CustomDataEntity;

import java.util.List;

public interface RoomCustomDataDao {

    String get(String key);

    List<CustomDataEntity> getAll();

    void replace(CustomDataEntity customData);
}
