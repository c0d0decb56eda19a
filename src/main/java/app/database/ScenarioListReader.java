package app.database;

import com.brabelia.mobilesdk.database.externals.Scenario;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import bh.l_2;
import app.collections.i_2;
import db.entity.ScenarioEntity;
import q8.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the scenarios of one program key as id and script pairs, in DAO order.
 */
public final class ScenarioListReader extends i_2 implements l_2 {
    public final String programKey;

    @Override
    public Object invoke(Object obj) {
        RoomTriggerDatabase roomTriggerDatabase = (RoomTriggerDatabase) obj;
        b_2.e(roomTriggerDatabase, "it");
        List<ScenarioEntity> all = roomTriggerDatabase.scenarioDao().getAll(this.programKey);
        // An empty list, not null, comes back when the program key has no scenarios.
        ArrayList arrayList = new ArrayList();
        for (ScenarioEntity scenarioEntity : all) {
            arrayList.add(new Scenario(scenarioEntity.getScenarioId(), scenarioEntity.getScript()));
        }
        return arrayList;
    }

    public ScenarioListReader(String programKey) {
        super(1);
        this.programKey = programKey;
    }
}
