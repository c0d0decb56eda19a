// Stand-in for the calendar library com.kizitonwose.calendarview 1.x (served only from JitPack,
// not from Maven Central): one day cell of a month grid.
package com.kizitonwose.calendarview.model;

import java.time.LocalDate;

/**
 * Compares by identity, unlike the library's data class.
 */
public final class CalendarDay {
    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    public LocalDate getDate() {
        return date;
    }

    public DayOwner getOwner() {
        return owner;
    }
}
