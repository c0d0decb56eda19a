/*
 * Writes a full scenarioCounter row with INSERT OR REPLACE. When the key already exists, SQLite
 * removes the old row and stores this one in its place. bind fills the six placeholders in the
 * column order of the statement.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.entity.ScenarioCounterEntity;

@SuppressWarnings("deprecation")
public class ScenarioCounterReplaceAdapter extends EntityInsertionAdapter<ScenarioCounterEntity> {
    public ScenarioCounterReplaceAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // Placeholder positions 1 to 6 follow this column list, so any change here must be matched
        // by the same order in bind.
        return "INSERT OR REPLACE INTO `scenarioCounter` (`scenarioId`,`surveyId`,`currentHourCount`,`currentDayCount`,`currentWeekCount`,`totalCount`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final ScenarioCounterEntity entity) {
        statement.bindLong(1, entity.getScenarioId());
        // The entity's value is written to the surveyId column, and a null value is stored as SQL
        // NULL.
        if (entity.getValue() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getValue());
        }
        // The four counts are bound unchanged as 64-bit integers in positions 3 to 6.
        statement.bindLong(3, entity.getCurrentHourCount());
        statement.bindLong(4, entity.getCurrentDayCount());
        statement.bindLong(5, entity.getCurrentWeekCount());
        statement.bindLong(6, entity.getTotalCount());
    }
}
