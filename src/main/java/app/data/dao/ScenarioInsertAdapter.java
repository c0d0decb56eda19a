/*
 * Inserts a scenario row with INSERT OR ABORT. A key that already exists makes the statement fail
 * with a constraint error instead of overwriting the row. bind fills the three placeholders in
 * column order.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.entity.ScenarioEntity;

@SuppressWarnings("deprecation")
public class ScenarioInsertAdapter extends EntityInsertionAdapter<ScenarioEntity> {
    public ScenarioInsertAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `scenario` (`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final ScenarioEntity entity) {
        // Null strings are bound as SQL NULL; whether NULL is accepted depends on the table's own
        // constraints.
        if (entity.getProgramKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getProgramKey());
        }
        statement.bindLong(2, entity.getScenarioId());
        if (entity.getScript() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getScript());
        }
    }
}
