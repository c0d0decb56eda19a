/*
 * Builds the DELETE that ProgramDaoImpl.delete runs. It removes the programs row whose programKey
 * equals the entity's key; started and publishedVersion play no part.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import db.entity.ProgramEntity;

public class ProgramDeleteAdapter extends EntityDeletionOrUpdateAdapter<ProgramEntity> {
    public ProgramDeleteAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `programs` WHERE `programKey` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ProgramEntity entity) {
        // A null programKey binds NULL, and `programKey` = NULL matches nothing, so no row is
        // deleted.
        if (entity.getProgramKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getProgramKey());
        }
    }
}
