/*
 * Reads and writes named preferences for each user id, reporting failures as CompositeException.
 */
package com.brabelia.mobilesdk.database.domain;

import errors.CompositeException;

public interface PrefDb {
    String getPref(String userId, String name) throws CompositeException;
    void createOrUpdate(String userId, String name) throws CompositeException;
}
