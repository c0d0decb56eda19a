/*
 * Gson-mapped completion counters for one scenario of a survey, counting completes in the current
 * hour, day and week and in total, tagged with the scenario id and the survey id string.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class SurveyCounter {

    /**
     * All counts are longs that default to 0 when a field is missing from the JSON; a missing
     * survey id is null.
     */
    @SerializedName("completesCurrentDay")
    private long completesCurrentDay;

    @SerializedName("completesCurrentHour")
    private long completesCurrentHour;

    @SerializedName("completesCurrentWeek")
    private long completesCurrentWeek;

    @SerializedName("completesTotal")
    private long completesTotal;

    @SerializedName("scenarioId")
    private long scenarioId;

    @SerializedName("surveyId")
    private String surveyId;

    public final long getCompletesCurrentDay() {
        return this.completesCurrentDay;
    }

    public final long getCompletesCurrentHour() {
        return this.completesCurrentHour;
    }

    public final long getCompletesCurrentWeek() {
        return this.completesCurrentWeek;
    }

    public final long getCompletesTotal() {
        return this.completesTotal;
    }

    public final long getScenarioId() {
        return this.scenarioId;
    }

    public final String getSurveyId() {
        return this.surveyId;
    }
}
