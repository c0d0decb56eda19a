/*
 * Binds a PrefEntity to an INSERT OR REPLACE on prefs, so PrefDaoImpl.replace overwrites any row
 * that conflicts on a unique constraint.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import db.entity.PrefEntity;

public class PrefInsertAdapter extends EntityInsertionAdapter<PrefEntity> {
    public PrefInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `prefs` (`key`,`value`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, PrefEntity entity) {
        // Parameters 1 and 2 match `key` and `value`; a null getter result binds SQL NULL instead
        // of throwing.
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
