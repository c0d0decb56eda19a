/*
 * Builds the UPDATE that ProgramDaoImpl.update runs, rewriting started and publishedVersion of the
 * programs row whose programKey equals the entity's.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import db.entity.ProgramEntity;

public class ProgramUpdateAdapter extends EntityDeletionOrUpdateAdapter<ProgramEntity> {
    public ProgramUpdateAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // programKey is both set and matched from the same entity value, so an update never
        // changes a row's key; OR ABORT makes a constraint failure throw.
        return "UPDATE OR ABORT `programs` SET `programKey` = ?,`started` = ?,`publishedVersion` = ? WHERE `programKey` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ProgramEntity entity) {
        if (entity.getProgramKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getProgramKey());
        }
        final int _tmp;
        // started is stored as 1 or 0, the same encoding the insert uses and the DAO decodes with
        // != 0.
        _tmp = entity.isStarted() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getPublishedVersion());
        // Parameter 4 is the key in the WHERE clause
        if (entity.getProgramKey() == null) {
            // When programKey is null, the WHERE clause compares against NULL, matches no row, and
            // nothing is updated.
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getProgramKey());
        }
    }
}
