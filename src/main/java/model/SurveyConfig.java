package model;

import mf.Code;

import java.util.List;

/**
 * Change flag, published version, counters and scenario scripts; both list fields stay null unless
 * assigned.
 */
public final class SurveyConfig {

    @Code("changed")
    private boolean changed;

    @Code("counters")
    private List<SurveyCounter> counters;

    @Code("publishedVersion")
    private long publishedVersion;

    @Code("scenarios")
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
