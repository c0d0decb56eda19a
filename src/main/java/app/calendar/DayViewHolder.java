package app.calendar;

import android.view.View;
import android.widget.TextView;

import app.delegates.DelegateHolder;
import app.listeners.MultiClickListener;
import app.collections.k_2;
import app.collections.v_2;

import com.brabelia.horizonapp.R;

import vf.j_2;

/**
 * Holds the views for one day cell. day and the listener are reassigned on every bind by
 * CalendarDayBinder.
 */
public final class DayViewHolder extends j_2 {
    public final TextView dayLabel;
    public final View selectedBackground;
    // Property metadata for the delegated listener.
    public static final hh.g_2[] $$delegatedProperties = {new k_2(v_2.a(DayViewHolder.class), "listener", "getListener()Lcom/fenlanor/platform/ui/calendar/CalendarDayBinder$BinderListener;")};
    public uf.a_2 day;
    public final DelegateHolder listenerHolder = new DelegateHolder((Object) null);

    public DayViewHolder(View view) {
        super(view);
        // The layout must contain lblDay, which must be a TextView, and selectedBg.
        View findViewById = view.findViewById(R.id.lblDay);
        this.dayLabel = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.selectedBg);
        this.selectedBackground = findViewById2;
        // The click handler receives this holder, so it can reach the day and listener set by the
        // latest bind.
        view.setOnClickListener(new MultiClickListener(this));
    }
}
