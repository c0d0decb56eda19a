/*
 * Names six calendar period and date-field kinds, with no behaviour attached.
 */
package app.calendar;

public enum CalendarPeriod {
    MONTH,
    YEAR,
    QUARTER,
    START_DATE,
    END_DATE,
    DATE_WEEK_COUNT
}
