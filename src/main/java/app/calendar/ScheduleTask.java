/*
 * Wraps one deferred call to CalendarDatePickerView.Companion.initCalendar, keeping its four
 * arguments in generic fields so the call can be posted and run later. The only constructor sets
 * mode to 0, so run always takes the initCalendar branch.
 */
package app.calendar;

import android.content.Context;

import com.kizitonwose.calendarview.CalendarView;

import java.time.YearMonth;

/**
 * Initialises the calendar (mode 0). R8 had merged datatransport's schedule task into this class as
 * mode 1; that part is EventScheduleTask.
 */
public final class ScheduleTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object event;
    public final Object callback;
    public final Object payload;

    public ScheduleTask(CalendarView view, CalendarDatePickerView datePickerView, Context context, YearMonth yearMonth) {
        this.mode = 0;
        this.target = view;
        this.event = datePickerView;
        this.callback = context;
        this.payload = yearMonth;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Casts back in the constructor's argument order: target holds the CalendarView,
                // event the picker view, callback the Context and payload the YearMonth.
                CalendarDatePickerView.Companion.initCalendar((CalendarView) this.target, (CalendarDatePickerView) this.event, (Context) this.callback, (YearMonth) this.payload);
                return;
        }
    }
}
