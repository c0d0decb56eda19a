/*
 * Stores the four counters of one scenario and survey in the trigger database through the counter
 * DAO's replace. ScenarioDbImpl.createOrUpdateCounter builds one per call with the values it was
 * given.
 */
package app.database;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import db.entity.ScenarioCounterEntity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ScenarioCounterWriter extends Lambda implements Function1 {
    public final long currentDayCount;
    public final long currentHourCount;
    public final long currentWeekCount;
    public final String surveyId;
    public final long scenarioId;
    public final long totalCount;

    @Override
    public Object invoke(Object obj) {
        RoomTriggerDatabase roomTriggerDatabase = (RoomTriggerDatabase) obj;
        Intrinsics.checkNotNullParameter(roomTriggerDatabase, "it");
        // The entity takes scenario id, survey id, then day, hour, week and total. All of the
        // counts are long, so a swapped pair would still compile. Keep this order in step with
        // ScenarioCounterReader, which reads the counts back by getter.
        roomTriggerDatabase.scenarioCounterDao().replace(new ScenarioCounterEntity(this.scenarioId, this.surveyId, this.currentDayCount, this.currentHourCount, this.currentWeekCount, this.totalCount));
        return Unit.INSTANCE;
    }

    public ScenarioCounterWriter(long scenarioId, String surveyId, long currentDayCount, long currentHourCount, long currentWeekCount, long totalCount) {
        super(1);
        this.scenarioId = scenarioId;
        this.surveyId = surveyId;
        this.currentDayCount = currentDayCount;
        this.currentHourCount = currentHourCount;
        this.currentWeekCount = currentWeekCount;
        this.totalCount = totalCount;
    }
}
