/*
 * Deletes every scenario stored under one program key in the trigger database, together with the
 * counter rows recorded for each of those scenarios, for ScenarioDbImpl.deleteScenarios.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.ScenarioCounterEntity;
import db.entity.ScenarioEntity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.List;

public final class ScenarioDeleter extends Lambda implements Function1 {
    public final String programKey;

    @Override
    public Object invoke(Object obj) {
        RoomTriggerDatabase roomTriggerDatabase = (RoomTriggerDatabase) obj;
        Intrinsics.checkNotNullParameter(roomTriggerDatabase, "it");
        RoomScenarioDao scenarioDao = roomTriggerDatabase.scenarioDao();
        // The scenario list is fetched once before the loop. A program key with no scenarios
        // leaves nothing for the loop to do.
        List<ScenarioEntity> all = scenarioDao.getAll(this.programKey);
        RoomScenarioCounterDao scenarioCounterDao = roomTriggerDatabase.scenarioCounterDao();
        // Each scenario's counters are removed before the scenario itself.
        for (ScenarioEntity scenarioEntity : all) {
            // This get takes only the scenario id, with no survey filter, and returns a collection
            // of counter rows, each deleted in turn.
            for (ScenarioCounterEntity scenarioCounterEntity : scenarioCounterDao.get(scenarioEntity.getScenarioId())) {
                scenarioCounterDao.delete(scenarioCounterEntity);
            }
            scenarioDao.delete(scenarioEntity);
        }
        return Unit.INSTANCE;
    }

    public ScenarioDeleter(String programKey) {
        super(1);
        this.programKey = programKey;
    }
}
