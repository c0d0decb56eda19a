package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;
import bh.l_2;
import app.collections.i_2;
import db.entity.ScenarioCounterEntity;
import db.entity.ScenarioEntity;
import q8.b_2;
import rg.f_2;

import java.util.List;

/**
 * Deletes all scenarios of one program key and the counters tied to them. Other program keys are
 * untouched.
 */
public final class ScenarioDeleter extends i_2 implements l_2 {
    public final String programKey;

    @Override
    public Object invoke(Object obj) {
        RoomTriggerDatabase roomTriggerDatabase = (RoomTriggerDatabase) obj;
        b_2.e(roomTriggerDatabase, "it");
        RoomScenarioDao scenarioDao = roomTriggerDatabase.scenarioDao();
        // The list is read once before any delete, so the loop never sees its own deletions.
        List<ScenarioEntity> all = scenarioDao.getAll(this.programKey);
        RoomScenarioCounterDao scenarioCounterDao = roomTriggerDatabase.scenarioCounterDao();
        // Each scenario's counters are removed before the scenario itself.
        for (ScenarioEntity scenarioEntity : all) {
            // Counters are fetched by scenario id alone, so those of every survey for that
            // scenario are removed.
            for (ScenarioCounterEntity scenarioCounterEntity : scenarioCounterDao.get(scenarioEntity.getScenarioId())) {
                scenarioCounterDao.delete(scenarioCounterEntity);
            }
            scenarioDao.delete(scenarioEntity);
        }
        return f_2.a;
    }

    public ScenarioDeleter(String programKey) {
        super(1);
        this.programKey = programKey;
    }
}
