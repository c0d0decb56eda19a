package app.data.dao;

import db.entity.ScenarioEntity;

/**
 * Same bindings as ScenarioReplaceAdapter, but with INSERT OR ABORT: a clash on a unique or
 * primary key fails the statement and keeps the existing row.
 */
@SuppressWarnings("deprecation")
public class ScenarioInsertAdapter extends a1.c_2<ScenarioEntity> {
    public ScenarioInsertAdapter(final a1.i_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "INSERT OR ABORT INTO `scenario` (`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
    }

    @Override
    public void d(final f1.f_2 statement, final ScenarioEntity entity) {
        // Positions 1 to 3 match programKey, scenarioId and script in b().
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
