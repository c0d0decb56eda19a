/*
 * Deletes the scenario row whose programKey and scenarioId equal those of the given entity,
 * ignoring the script. bind fills the two placeholders in the order they appear in the WHERE
 * clause.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.entity.ScenarioEntity;

@SuppressWarnings("deprecation")
public class ScenarioDeleteAdapter extends EntityDeletionOrUpdateAdapter<ScenarioEntity> {
    public ScenarioDeleteAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `scenario` WHERE `programKey` = ? AND `scenarioId` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final ScenarioEntity entity) {
        // A null programKey binds NULL, which never matches, so no row is deleted.
        if (entity.getProgramKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getProgramKey());
        }
        statement.bindLong(2, entity.getScenarioId());
    }
}
