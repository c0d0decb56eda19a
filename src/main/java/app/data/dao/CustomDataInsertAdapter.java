/*
 * Supplies the SQL and the parameter binding that CustomDataDaoImpl.replace uses to write one
 * customData row.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import db.entity.CustomDataEntity;

public class CustomDataInsertAdapter extends EntityInsertionAdapter<CustomDataEntity> {
    public CustomDataInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique constraint before inserting, so
        // writing an existing key overwrites its value.
        return "INSERT OR REPLACE INTO `customData` (`key`,`value`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, CustomDataEntity entity) {
        // Indices 1 and 2 follow the column order key, value in the query; a null field binds as
        // SQL NULL.
        if (entity.getKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getKey());
        }

        if (entity.getValue() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getValue());
        }
    }
}
