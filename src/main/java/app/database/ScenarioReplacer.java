package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import bh.l_2;
import app.collections.i_2;
import db.entity.ScenarioEntity;
import q8.b_2;
import rg.f_2;

/**
 * Stores one scenario through the DAO's replace, using the program key, id and script given at
 * construction.
 */
public final class ScenarioReplacer extends i_2 implements l_2 {
    public final String programKey;
    public final long scenarioId;
    public final String script;

    @Override
    public Object invoke(Object obj) {
        RoomTriggerDatabase roomTriggerDatabase = (RoomTriggerDatabase) obj;
        b_2.e(roomTriggerDatabase, "it");
        roomTriggerDatabase.scenarioDao().replace(new ScenarioEntity(this.programKey, this.scenarioId, this.script));
        return f_2.a;
    }

    public ScenarioReplacer(String programKey, long scenarioId, String script) {
        super(1);
        this.programKey = programKey;
        this.scenarioId = scenarioId;
        this.script = script;
    }
}
