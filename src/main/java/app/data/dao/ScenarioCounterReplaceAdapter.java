package app.data.dao;

import db.entity.ScenarioCounterEntity;

/**
 * Binds a ScenarioCounterEntity into an INSERT OR REPLACE. A row clashing on a unique or primary
 * key is deleted and the new row is written in its place.
 */
@SuppressWarnings("deprecation")
public class ScenarioCounterReplaceAdapter extends a1.c_2<ScenarioCounterEntity> {
    public ScenarioCounterReplaceAdapter(final a1.i_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `scenarioCounter` (`scenarioId`,`surveyId`,`currentHourCount`,`currentDayCount`,`currentWeekCount`,`totalCount`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void d(final f1.f_2 statement, final ScenarioCounterEntity entity) {
        // Bind positions are 1-based and must follow the column order in b(). getValue() goes into
        // surveyId.
        statement.o.bindLong(1, entity.getScenarioId());
        if (entity.getValue() == null) {
            statement.o.bindNull(2);
        } else {
            statement.o.bindString(2, entity.getValue());
        }
        statement.o.bindLong(3, entity.getCurrentHourCount());
        statement.o.bindLong(4, entity.getCurrentDayCount());
        statement.o.bindLong(5, entity.getCurrentWeekCount());
        statement.o.bindLong(6, entity.getTotalCount());
    }
}
