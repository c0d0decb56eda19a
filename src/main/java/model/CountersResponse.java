package model;

import mf.Code;

import java.util.List;

/**
 * The list has no initializer, so it stays null unless assigned.
 */
public final class CountersResponse {

    @Code("counters")
    private List<SurveyCounter> counters;

    public final List<SurveyCounter> getCounters() {
        return this.counters;
    }
}
