package app.calendar;

import android.content.Context;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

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

    public ScheduleTask(DefaultScheduler scheduler, TransportContext transportContext, TransportScheduleCallback errorCallback, EventInternal eventData) {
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
                DefaultScheduler scheduler = (DefaultScheduler) this.target;
                TransportContext transportContext = (TransportContext) this.event;
                TransportScheduleCallback errorCallback = (TransportScheduleCallback) this.callback;
                EventInternal event = (EventInternal) this.payload;
                Logger logger = DefaultScheduler.f;
                try {
                    TransportBackend async = scheduler.c.get(transportContext.getBackendName());
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException instead of being thrown.
                    if (async == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                        logger.warning(message);
                        errorCallback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        EventInternal event2 = async.decorate(event);
                        scheduler.e.a(new fb.a_2(scheduler, transportContext, event2));
                        // The callback gets exactly one d call: null on success, the exception
                        // otherwise.
                        errorCallback.onSchedule(null);
                    }
                    return;
                } catch (Exception e) {
                    DefaultScheduler.f.warning("Error scheduling event " + e.getMessage());
                    errorCallback.onSchedule(e);
                    return;
                }
        }
    }
}
