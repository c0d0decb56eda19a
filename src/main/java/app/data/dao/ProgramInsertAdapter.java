/*
 * Provides the insert statement for ProgramDaoImpl.insert. OR ABORT makes a constraint conflict
 * throw instead of overwriting, so an existing row stays as it was.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import db.entity.ProgramEntity;

public class ProgramInsertAdapter extends EntityInsertionAdapter<ProgramEntity> {
    public ProgramInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `programs` (`programKey`,`started`,`publishedVersion`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ProgramEntity entity) {
        if (entity.getProgramKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getProgramKey());
        }
        final int _tmp;
        // SQLite has no boolean type, so started is stored as 1 or 0; the DAO reads it back with
        // != 0.
        _tmp = entity.isStarted() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // publishedVersion is bound as a long without conversion.
        statement.bindLong(3, entity.getPublishedVersion());
    }
}
