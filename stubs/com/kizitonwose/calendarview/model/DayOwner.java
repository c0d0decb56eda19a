// Stand-in for the calendar library com.kizitonwose.calendarview 1.x (served only from JitPack,
// not from Maven Central): which month a day cell of a month grid belongs to.
package com.kizitonwose.calendarview.model;

public enum DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
