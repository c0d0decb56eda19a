/*
 * Schedules one event. It looks up the transport backend named by the event's context and lets
 * that backend decorate the event. It then hands the result, with the scheduler and context, to
 * scheduler.e.a inside a new fb.a_2, and reports the outcome to the callback. The single
 * constructor stores its four inputs as Object fields, which run casts back to their types.
 */
package app.calendar;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.util.logging.Logger;

/**
 * datatransport's DefaultScheduler.schedule task, which R8 had merged into ScheduleTask. It reads
 * DefaultScheduler's private fields, so the file stays out of the build.
 */
public final class EventScheduleTask implements Runnable {
    /**
     * Only one constructor exists, so mode is always 1.
     */
    public final int mode;
    public final Object target;
    public final Object event;
    public final Object callback;
    public final Object payload;

    public EventScheduleTask(DefaultScheduler scheduler, TransportContext transportContext, TransportScheduleCallback errorCallback, EventInternal eventData) {
        this.mode = 1;
        this.target = scheduler;
        this.event = transportContext;
        this.callback = errorCallback;
        this.payload = eventData;
    }

    @Override
    public final void run() {
        DefaultScheduler scheduler = (DefaultScheduler) this.target;
        TransportContext transportContext = (TransportContext) this.event;
        TransportScheduleCallback errorCallback = (TransportScheduleCallback) this.callback;
        EventInternal event = (EventInternal) this.payload;
        Logger logger = DefaultScheduler.f;
        // Any Exception from lookup, decoration or hand-off is caught here, logged and given to
        // the callback, so the failure reaches the callback instead of the thread that runs this
        // task.
        try {
            TransportBackend async = scheduler.c.get(transportContext.getBackendName());
            // An unregistered backend is reported to the callback as an
            // IllegalArgumentException instead of being thrown.
            if (async == null) {
                // The backend name fills %s, so the log line and the exception both name the
                // backend that was not found.
                String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                logger.warning(message);
                errorCallback.onSchedule(new IllegalArgumentException(message));
            } else {
                // Only the decorated result, not the incoming event, is passed on below.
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
