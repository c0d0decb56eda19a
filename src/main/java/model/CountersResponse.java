/*
 * Gson-mapped response holding a list of survey counters, which is null when the JSON has no
 * counters field.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CountersResponse {

    @SerializedName("counters")
    private List<SurveyCounter> counters;

    public final List<SurveyCounter> getCounters() {
        return this.counters;
    }
}
