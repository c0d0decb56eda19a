/*
 * Saves one scenario, given by program key and scenario id, with its script through the scenario
 * DAO's replace. ScenarioDbImpl.createOrUpdate uses this single call both to create and to update.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.ScenarioEntity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ScenarioReplacer extends Lambda implements Function1 {
    public final String programKey;
    public final long scenarioId;
    public final String script;

    @Override
    public Object invoke(Object obj) {
        RoomTriggerDatabase roomTriggerDatabase = (RoomTriggerDatabase) obj;
        Intrinsics.checkNotNullParameter(roomTriggerDatabase, "it");
        // Nothing is read back, and the Unit result carries no data to the caller.
        roomTriggerDatabase.scenarioDao().replace(new ScenarioEntity(this.programKey, this.scenarioId, this.script));
        return Unit.INSTANCE;
    }

    public ScenarioReplacer(String programKey, long scenarioId, String script) {
        super(1);
        this.programKey = programKey;
        this.scenarioId = scenarioId;
        this.script = script;
    }
}
