/*
 * Gson-mapped survey configuration: a changed flag, the published version number, and lists of
 * scenarios and their completion counters.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SurveyConfig {

    /**
     * When the JSON omits them, changed is false, publishedVersion is 0 and both lists are null.
     */
    @SerializedName("changed")
    private boolean changed;

    @SerializedName("counters")
    private List<SurveyCounter> counters;

    @SerializedName("publishedVersion")
    private long publishedVersion;

    @SerializedName("scenarios")
    private List<Scenario2> scenarios;

    public final boolean isChanged() {
        return this.changed;
    }

    public final List<SurveyCounter> getCounters() {
        return this.counters;
    }

    public final long getPublishedVersion() {
        return this.publishedVersion;
    }

    public final List<Scenario2> getScenarios() {
        return this.scenarios;
    }
}
