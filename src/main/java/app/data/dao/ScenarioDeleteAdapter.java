package app.data.dao;

import db.entity.ScenarioEntity;

/**
 * Deletes by programKey and scenarioId. The script field is ignored.
 */
@SuppressWarnings("deprecation")
public class ScenarioDeleteAdapter extends a1.b_2<ScenarioEntity> {
    public ScenarioDeleteAdapter(final a1.i_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "DELETE FROM `scenario` WHERE `programKey` = ? AND `scenarioId` = ?";
    }

    @Override
    public void d(final f1.f_2 statement, final ScenarioEntity entity) {
        // A null programKey binds NULL, which "= ?" never matches, so no row is removed.
        if (entity.getProgramKey() == null) {
            statement.o.bindNull(1);
        } else {
            statement.o.bindString(1, entity.getProgramKey());
        }
        statement.o.bindLong(2, entity.getScenarioId());
    }
}
