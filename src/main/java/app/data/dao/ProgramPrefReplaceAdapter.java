/*
 * Builds the upsert used by ProgramPrefDaoImpl.replace. INSERT OR REPLACE deletes any programPref
 * row that conflicts on a unique constraint and then inserts the new one, so a repeated programKey
 * and key pair ends with the latest value.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import db.entity.ProgramPrefEntity;

public class ProgramPrefReplaceAdapter extends EntityInsertionAdapter<ProgramPrefEntity> {
    public ProgramPrefReplaceAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `programPref` (`programKey`,`key`,`value`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ProgramPrefEntity entity) {
        // Uses the same binding as the insert adapter, so the two statements differ only in their
        // conflict clause; nulls bind as SQL NULL.
        if (entity.getProgramKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getProgramKey());
        }
        if (entity.getKey() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getKey());
        }
        if (entity.getValue() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getValue());
        }
    }
}
