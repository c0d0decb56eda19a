package app.calendar;

import android.content.Context;

import cb.j_2;

import com.kizitonwose.calendarview.CalendarView;

import java.time.YearMonth;

import java.util.logging.Logger;

/**
 * One Runnable for two jobs, chosen by mode. Mode 0 initialises the calendar; mode 1 schedules an
 * event. Which types the Object fields hold depends on the constructor used.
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

    public ScheduleTask(fb.b_2 scheduler, j_2 transportContext, za.h_2 errorCallback, cb.f_2 eventData) {
        this.mode = 1;
        this.target = scheduler;
        this.event = transportContext;
        this.callback = errorCallback;
        this.payload = eventData;
    }

    @Override
    public final void run() {
        // The casts are only valid for the fields the matching constructor set. Any mode other
        // than 0 takes the scheduling path.
        switch (this.mode) {
            case 0:
                CalendarDatePickerView.initCalendar((CalendarView) this.target, (CalendarDatePickerView) this.event, (Context) this.callback, (YearMonth) this.payload);
                return;
            default:
                fb.b_2 scheduler = (fb.b_2) this.target;
                j_2 transportContext = (j_2) this.event;
                za.h_2 errorCallback = (za.h_2) this.callback;
                cb.f_2 event = (cb.f_2) this.payload;
                Logger logger = fb.b_2.f;
                try {
                    db.h_2 async = scheduler.c.get(transportContext.b());
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException instead of being thrown.
                    if (async == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.b());
                        logger.warning(message);
                        errorCallback.d(new IllegalArgumentException(message));
                    } else {
                        cb.f_2 event2 = async.a(event);
                        scheduler.e.a(new fb.a_2(scheduler, transportContext, event2));
                        // The callback gets exactly one d call: null on success, the exception
                        // otherwise.
                        errorCallback.d(null);
                    }
                    return;
                } catch (Exception e) {
                    fb.b_2.f.warning("Error scheduling event " + e.getMessage());
                    errorCallback.d(e);
                    return;
                }
        }
    }
}
