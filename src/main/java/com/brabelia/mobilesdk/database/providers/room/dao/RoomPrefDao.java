/*
 * PrefEntity access: replace a pref, or read a string by name.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import db.entity.PrefEntity;

public interface RoomPrefDao {
    void replace(PrefEntity pref);

    String get(String name);
}
