/*
 * Builds the plain insert used by ProgramPrefDaoImpl.insert. OR ABORT makes any constraint
 * conflict throw, unlike ProgramPrefReplaceAdapter, which shares this binding but overwrites.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import db.entity.ProgramPrefEntity;

public class ProgramPrefInsertAdapter extends EntityInsertionAdapter<ProgramPrefEntity> {
    public ProgramPrefInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `programPref` (`programKey`,`key`,`value`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ProgramPrefEntity entity) {
        // Parameters 1 to 3 follow the column list programKey, key, value; each null getter result
        // binds SQL NULL rather than throwing.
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
