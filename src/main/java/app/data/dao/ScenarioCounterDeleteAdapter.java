package app.data.dao;

import db.entity.ScenarioCounterEntity;

/**
 * Deletes by scenarioId and surveyId only. The entity's count fields are ignored.
 */
@SuppressWarnings("deprecation")
public class ScenarioCounterDeleteAdapter extends a1.b_2<ScenarioCounterEntity> {
    public ScenarioCounterDeleteAdapter(final a1.i_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "DELETE FROM `scenarioCounter` WHERE `scenarioId` = ? AND `surveyId` = ?";
    }

    @Override
    public void d(final f1.f_2 statement, final ScenarioCounterEntity entity) {
        statement.o.bindLong(1, entity.getScenarioId());
        // A null value binds NULL, which the "= ?" test never matches, so nothing is deleted.
        if (entity.getValue() == null) {
            statement.o.bindNull(2);
        } else {
            statement.o.bindString(2, entity.getValue());
        }
    }
}
