/*
 * Fetches the counters for one scenario and survey from the trigger database and converts them to
 * a ScenarioCounter for ScenarioDbImpl.getCounters.
 */
package app.database;

import com.brabelia.mobilesdk.database.externals.ScenarioCounter;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.ScenarioCounterEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ScenarioCounterReader extends Lambda implements Function1 {
    public final long scenarioId;
    public final String surveyId;

    @Override
    public Object invoke(Object obj) {
        RoomTriggerDatabase roomTriggerDatabase = (RoomTriggerDatabase) obj;
        Intrinsics.checkNotNullParameter(roomTriggerDatabase, "it");
        ScenarioCounterEntity scenarioCounterEntity = roomTriggerDatabase.scenarioCounterDao().get(this.scenarioId, this.surveyId);
        if (scenarioCounterEntity != null) {
            // The counts are passed in hour, day, week, total order. ScenarioCounterWriter passes
            // them to the entity in day-first order, so the two orders differ.
            return new ScenarioCounter(scenarioCounterEntity.getCurrentHourCount(), scenarioCounterEntity.getCurrentDayCount(), scenarioCounterEntity.getCurrentWeekCount(), scenarioCounterEntity.getTotalCount());
        }
        // When no row is stored the result is all zeros rather than null, so callers cannot tell a
        // missing row from one whose counts are all zero.
        return new ScenarioCounter(0, 0, 0, 0);
    }

    public ScenarioCounterReader(long scenarioId, String surveyId) {
        super(1);
        this.scenarioId = scenarioId;
        this.surveyId = surveyId;
    }
}
