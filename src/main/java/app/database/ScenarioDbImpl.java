/*
 * Implements scenario storage on a server's trigger database. Each method null-checks its string
 * arguments, wraps the request in one of the scenario function classes and passes it with the
 * server id to withTriggerDatabase. Scenarios are grouped by program key, and counters by scenario
 * id and survey id. Reads cast the untyped result to a ScenarioCounter or a list of Scenario, and
 * writes drop the Unit returned.
 */
package app.database;

import com.brabelia.mobilesdk.database.domain.ScenarioDb;
import com.brabelia.mobilesdk.database.externals.Scenario;
import com.brabelia.mobilesdk.database.externals.ScenarioCounter;
import errors.CompositeException;
import provider.DatabaseProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScenarioDbImpl extends TriggerDatabaseAccess implements ScenarioDb {
    public ScenarioDbImpl(DatabaseProvider databaseProvider) {
        super(databaseProvider);
    }

    @Override
    public void createOrUpdate(String serverId, String programKey, long scenarioId, String script) throws CompositeException {
        // scenarioId is a primitive long, so it needs no null check; only the string arguments are
        // checked.
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        Intrinsics.checkNotNullParameter(script, "script");
        withTriggerDatabase(serverId, new ScenarioReplacer(programKey, scenarioId, script));
    }

    @Override
    public void createOrUpdateCounter(String serverId, long scenarioId, String surveyId, long currentDayCount, long currentHourCount, long currentWeekCount, long totalCount) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        withTriggerDatabase(serverId, new ScenarioCounterWriter(scenarioId, surveyId, currentDayCount, currentHourCount, currentWeekCount, totalCount));
    }

    @Override
    public void deleteScenarios(String serverId, String programKey) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        // Deleting by program key also deletes the counter rows of each matching scenario, which
        // ScenarioDeleter handles.
        withTriggerDatabase(serverId, new ScenarioDeleter(programKey));
    }

    @Override
    public ScenarioCounter getCounters(String serverId, long scenarioId, String surveyId) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        // Never returns null, because ScenarioCounterReader returns a zeroed counter when none is
        // stored.
        return (ScenarioCounter) withTriggerDatabase(serverId, new ScenarioCounterReader(scenarioId, surveyId));
    }

    @Override
    public List<Scenario> getScenarios(String serverId, String programKey) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        return (List<Scenario>) withTriggerDatabase(serverId, new ScenarioListReader(programKey));
    }
}
