/*
 * Rewrites the scenario row found by programKey and scenarioId, setting all three columns from the
 * same entity. The key is bound twice, once for SET and once for WHERE, so the key columns are
 * written back with their current values and only the script really changes. OR ABORT makes a
 * constraint conflict fail the statement.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.entity.ScenarioEntity;

@SuppressWarnings("deprecation")
public class ScenarioUpdateAdapter extends EntityDeletionOrUpdateAdapter<ScenarioEntity> {
    public ScenarioUpdateAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `scenario` SET `programKey` = ?,`scenarioId` = ?,`script` = ? WHERE `programKey` = ? AND `scenarioId` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final ScenarioEntity entity) {
        if (entity.getProgramKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getProgramKey());
        }
        // Position 2 sets scenarioId to the value it is matched on at position 5.
        statement.bindLong(2, entity.getScenarioId());
        if (entity.getScript() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getScript());
        }
        // Positions 4 and 5 repeat the key for the WHERE clause; for example, key (k, 7) binds k,
        // 7, script, k, 7.
        if (entity.getProgramKey() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getProgramKey());
        }
        statement.bindLong(5, entity.getScenarioId());
    }
}
