/*
 * Deletes one scenarioCounter row matched by scenarioId and surveyId, binding both keys from the
 * passed entity in the order the two placeholders appear.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.entity.ScenarioCounterEntity;

@SuppressWarnings("deprecation")
public class ScenarioCounterDeleteAdapter extends EntityDeletionOrUpdateAdapter<ScenarioCounterEntity> {
    public ScenarioCounterDeleteAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // Only key columns appear in the WHERE clause, so the counts on the entity never affect
        // which row goes.
        return "DELETE FROM `scenarioCounter` WHERE `scenarioId` = ? AND `surveyId` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final ScenarioCounterEntity entity) {
        statement.bindLong(1, entity.getScenarioId());
        // A null value binds NULL, which equals no stored surveyId, so nothing is deleted.
        if (entity.getValue() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getValue());
        }
    }
}
