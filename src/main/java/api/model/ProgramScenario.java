/*
 * Immutable pair of a program key and a scenario id, written to JSON as ProgramKey and ScenarioId;
 * the key is not checked for null.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public final class ProgramScenario {

    @SerializedName("ProgramKey")
    private final String programKey;

    @SerializedName("ScenarioId")
    private final int scenarioId;

    public ProgramScenario(String programKey,
                           int scenarioId) {
        this.programKey = programKey;
        this.scenarioId = scenarioId;
    }
}
