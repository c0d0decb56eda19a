/*
 * Supplies the DELETE that ProgramPrefDaoImpl.delete runs for one programPref row, identified by
 * both programKey and key.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import db.entity.ProgramPrefEntity;

public class ProgramPrefDeleteAdapter extends EntityDeletionOrUpdateAdapter<ProgramPrefEntity> {
    public ProgramPrefDeleteAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `programPref` WHERE `programKey` = ? AND `key` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ProgramPrefEntity entity) {
        // The binding order matches the WHERE clause: parameter 1 is programKey and 2 is key;
        // value is never bound. A null in either binds NULL and so matches no row.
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
    }
}
