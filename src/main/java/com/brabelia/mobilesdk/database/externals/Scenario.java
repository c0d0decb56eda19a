/*
 * Immutable pair of a scenario id and its script text, one per element of the list that
 * ScenarioDb.getScenarios returns.
 */
package com.brabelia.mobilesdk.database.externals;

public final class Scenario {
    private final long scenarioId;
    private final String script;

    public Scenario(long scenarioId, String script) {
        this.scenarioId = scenarioId;
        this.script = script;
    }

    public final long getScenarioId() {
        return scenarioId;
    }

    public final String getScript() {
        return script;
    }
}
