/*
 * type is fixed, while the three dates are public and change as the dialog is used. startDate is
 * null when nothing was preselected, and committedDate starts null because nothing here sets it.
 */
package app.calendar;

import java.time.LocalDateTime;

/**
 * The values of one date selection in the calendar dialog: the period it picks, the date it
 * started from (startDate, the preselected or last picked date), the month being browsed
 * (pendingDate) and the date handed back to the filter panel once chosen (committedDate).
 */
public final class CalendarResult {
    public final CalendarPeriod type;
    public LocalDateTime startDate;
    public LocalDateTime pendingDate;
    public LocalDateTime committedDate;

    /**
     * Browsing starts at the first day of the preselected date's month at midnight, or of the
     * current month when there is none: the 17th at 14:05 becomes the 1st at 00:00.
     */
    public CalendarResult(CalendarPeriod type, LocalDateTime preselect) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.startDate = preselect;
        // Only the year and month of from are kept, so browsing always starts on a whole month.
        LocalDateTime from = preselect == null ? LocalDateTime.now() : preselect;
        this.pendingDate = LocalDateTime.of(from.getYear(), from.getMonth(), 1, 0, 0);
    }

    /** Moves browsing to date. */
    public void setDate(LocalDateTime date) {
        // Unlike the constructor, this keeps date as given, without moving it to the start of its
        // month.
        this.pendingDate = date;
    }
}
