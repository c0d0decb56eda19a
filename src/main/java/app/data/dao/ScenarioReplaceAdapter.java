package app.data.dao;

import db.entity.ScenarioEntity;

/**
 * INSERT OR REPLACE for scenario: a row clashing on a unique or primary key is removed and
 * replaced, not rejected.
 */
@SuppressWarnings("deprecation")
public class ScenarioReplaceAdapter extends a1.c_2<ScenarioEntity> {
    public ScenarioReplaceAdapter(final a1.i_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `scenario` (`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
    }

    @Override
    public void d(final f1.f_2 statement, final ScenarioEntity entity) {
        // Null fields bind SQL NULL. Positions follow the column list in b().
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
    }
}
