/*
 * Inserts a scenario row with INSERT OR REPLACE. When the key already exists, the old row is
 * deleted and this one stored, so the script is overwritten. The binding is the same as in the
 * abort-on-conflict insert adapter; only the conflict clause differs.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.entity.ScenarioEntity;

@SuppressWarnings("deprecation")
public class ScenarioReplaceAdapter extends EntityInsertionAdapter<ScenarioEntity> {
    public ScenarioReplaceAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `scenario` (`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final ScenarioEntity entity) {
        if (entity.getProgramKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getProgramKey());
        }
        // scenarioId is a primitive long, so it is the one field bound with no null check.
        statement.bindLong(2, entity.getScenarioId());
        if (entity.getScript() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getScript());
        }
    }
}
