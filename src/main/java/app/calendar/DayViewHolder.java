/*
 * Holds the views of one calendar day cell: the label and the selection background, looked up by
 * id, plus the CalendarDay last bound and the listener the binder injects on each bind. The click
 * handler is a MultiClickListener given the holder itself, so it can read day and getListener at
 * click time. Both of these are null until the first bind.
 */
package app.calendar;

import android.view.View;
import android.widget.TextView;

import delegates.DelegateHolder;
import app.listeners.MultiClickListener;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;

import com.kizitonwose.calendarview.ui.ViewContainer;

public final class DayViewHolder extends ViewContainer {
    public final TextView dayLabel;
    public final View selectedBackground;
    // Property metadata for the delegated listener.
    public static final kotlin.reflect.KProperty[] $$delegatedProperties = {new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DayViewHolder.class), "listener", "getListener()Lcom/fenlanor/platform/ui/calendar/CalendarDayBinder$BinderListener;")};
    public com.kizitonwose.calendarview.model.CalendarDay day;
    /**
     * Filled by CalendarDayBinder.bind under the same property metadata that getListener reads.
     */
    public final DelegateHolder listenerHolder = new DelegateHolder((Object) null);

    public DayViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.lblDay);
        // The cell layout must supply a TextView with id lblDay, or this cast fails.
        this.dayLabel = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.selectedBg);
        this.selectedBackground = findViewById2;
        // Receives the holder rather than fixed values, so a click sees whichever day and listener
        // were bound most recently.
        view.setOnClickListener(new MultiClickListener(this));
    }

    public final CalendarDayBinder.BinderListener getListener() {
        return (CalendarDayBinder.BinderListener) this.listenerHolder.getValue($$delegatedProperties[0]);
    }
}
