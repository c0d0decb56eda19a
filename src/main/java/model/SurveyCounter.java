package model;

import mf.Code;

/**
 * Completion counts for one scenario of a survey, per hour, day, week and overall. Unassigned
 * counts read as zero; surveyId reads as null.
 */
public final class SurveyCounter {

    @Code("completesCurrentDay")
    private long completesCurrentDay;

    @Code("completesCurrentHour")
    private long completesCurrentHour;

    @Code("completesCurrentWeek")
    private long completesCurrentWeek;

    @Code("completesTotal")
    private long completesTotal;

    @Code("scenarioId")
    private long scenarioId;

    @Code("surveyId")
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
