/*
 * Lists the scenarios of one program key from the trigger database for
 * ScenarioDbImpl.getScenarios. Each becomes a Scenario object holding only its id and script.
 */
package app.database;

import com.brabelia.mobilesdk.database.externals.Scenario;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.ScenarioEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ScenarioListReader extends Lambda implements Function1 {
    public final String programKey;

    @Override
    public Object invoke(Object obj) {
        RoomTriggerDatabase roomTriggerDatabase = (RoomTriggerDatabase) obj;
        Intrinsics.checkNotNullParameter(roomTriggerDatabase, "it");
        List<ScenarioEntity> all = roomTriggerDatabase.scenarioDao().getAll(this.programKey);
        // The list starts empty, so a program key with no rows gives an empty list rather than
        // null. Its order follows the DAO's result.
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
