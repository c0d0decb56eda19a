package app.data.dao;

import db.entity.ScenarioEntity;

/**
 * Rewrites every column of the scenario row found by programKey and scenarioId.
 */
@SuppressWarnings("deprecation")
public class ScenarioUpdateAdapter extends a1.b_2<ScenarioEntity> {
    public ScenarioUpdateAdapter(final a1.i_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "UPDATE OR ABORT `scenario` SET `programKey` = ?,`scenarioId` = ?,`script` = ? WHERE `programKey` = ? AND `scenarioId` = ?";
    }

    @Override
    public void d(final f1.f_2 statement, final ScenarioEntity entity) {
        if (entity.getProgramKey() == null) {
            statement.o.bindNull(1);
        } else {
            statement.o.bindString(1, entity.getProgramKey());
        }
        statement.o.bindLong(2, entity.getScenarioId());
        if (entity.getScript() == null) {
            statement.o.bindNull(3);
        } else {
            statement.o.bindString(3, entity.getScript());
        }
        // Positions 4 and 5 feed the WHERE clause from the same fields as positions 1 and 2, so
        // the key columns keep the values they already had. To move a row to another key, delete
        // it and insert it instead.
        if (entity.getProgramKey() == null) {
            statement.o.bindNull(4);
        } else {
            statement.o.bindString(4, entity.getProgramKey());
        }
        statement.o.bindLong(5, entity.getScenarioId());
    }
}
