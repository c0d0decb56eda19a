/*
 * Renders each calendar day cell for the calendar library's DayBinder. create wraps a cell view in
 * a DayViewHolder, and bind fills in the day number, dims days outside the shown month and draws
 * the selection highlight. The listener is stored through a delegate holder and decides whether
 * whole-week selection applies and which week is selected. In single-date mode the binder's own
 * selectedDate is highlighted instead. bind leaves the cell untouched until a listener is set, and
 * cellSize sizes every highlight, so it must be set before selected cells are bound.
 */
package app.calendar;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.bar.BarColors;
import delegates.DelegateHolder;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import util.ChartUtilsKt;
import util.ViewListUtils;

import com.brabelia.horizonapp.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.WeekFields;

import com.kizitonwose.calendarview.ui.ViewContainer;

public final class CalendarDayBinder implements com.kizitonwose.calendarview.ui.DayBinder {
    /**
     * Supplies both the week numbering used to match the selected week and the first day of the
     * week used to round the ends of the week strip.
     */
    public final WeekFields weekFields;
    /**
     * Used only in single-date mode and compared with isEqual; null means no day is highlighted.
     */
    public LocalDate selectedDate;
    // Property metadata for the delegated listener.
    public static final kotlin.reflect.KProperty[] $$delegatedProperties = {new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarDayBinder.class), "listener", "getListener()Lcom/fenlanor/platform/ui/calendar/CalendarDayBinder$BinderListener;")};
    /**
     * Starts out holding null, so bind returns early until setListener has been called.
     */
    public final DelegateHolder listenerDelegate = new DelegateHolder((Object) null);
    public final CalendarResult context;
    /**
     * Sets the height of the week strip and both sides of the single-date circle; it stays 0 until
     * assigned.
     */
    public int cellSize;

    public CalendarDayBinder(CalendarResult context, WeekFields weekFields) {
        this.context = context;
        this.weekFields = weekFields;
    }

    public BinderListener getListener() {
        return (BinderListener) listenerDelegate.getValue($$delegatedProperties[0]);
    }

    public void setListener(BinderListener listener) {
        listenerDelegate.setValue($$delegatedProperties[0], listener);
    }

    public interface BinderListener {
        void onDateSelected(LocalDate date);

        void clearSelection();

        boolean isWeekSelectionEnabled();

        int getSelectedWeek();
    }

    @Override
    public ViewContainer create(View view) {
        return new DayViewHolder(view);
    }

    @Override
    public void bind(ViewContainer container, com.kizitonwose.calendarview.model.CalendarDay day) {
        DayViewHolder holder = (DayViewHolder) container;
        // Reads the same delegate as getListener.
        BinderListener listener = (BinderListener) listenerDelegate.getValue($$delegatedProperties[0]);
        // Without a listener the cell's label, colours and highlight are not updated at all.
        if (listener == null) {
            return;
        }

        holder.day = day;
        // Gives the holder the current listener so its click handler can reach it later.
        holder.listenerHolder.setValue(DayViewHolder.$$delegatedProperties[0], listener);

        holder.dayLabel.setText(String.valueOf(day.getDate().getDayOfMonth()));

        // Runs for every bound cell before the selection branches, which is what restores the
        // label colour when a cell loses its white selected text. Days padded in from neighbouring
        // months get the tertiary colour.
        if (day.getOwner() == com.kizitonwose.calendarview.model.DayOwner.THIS_MONTH) {
            BarColors.applyTextColor(R.color.ds_basePrimary, holder.dayLabel);
        } else {
            BarColors.applyTextColor(R.color.ds_baseTertiary, holder.dayLabel);
        }

        LocalDateTime startDate = context.startDate;
        // Week mode needs both the flag and a start date in context.startDate. Otherwise single-date
        // mode applies.
        if (listener.isWeekSelectionEnabled() && startDate != null) {
            // Only the week number is compared, not the year, so any shown date whose week number
            // equals getSelectedWeek is highlighted.
            int weekNumber = day.getDate().get(weekFields.weekOfWeekBasedYear());
            int selectedWeek = listener.getSelectedWeek();

            if (selectedWeek == weekNumber) {
                // The strip spans the full cell width, so the selected cells of a week join into
                // one bar.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize);
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                holder.selectedBackground.setLayoutParams(params);
                holder.selectedBackground.setVisibility(View.VISIBLE);
                BarColors.applyTextColor(R.color.ds_white, holder.dayLabel);

                DayOfWeek startOfWeek = weekFields.getFirstDayOfWeek();
                DayOfWeek selectedDay = day.getDate().getDayOfWeek();
                // Rounds the two left corners of the first day. Corner radii come in (x, y) pairs
                // in the order top-left, top-right, bottom-right, bottom-left.
                if (selectedDay == startOfWeek) {
                    View selectedBackground = holder.selectedBackground;
                    float radii1 = ViewListUtils.toFloatDp(4);
                    float radii2 = ViewListUtils.toFloatDp(4);
                    int color = ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor();

                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadii(new float[]{radii1, radii1, 0f, 0f, 0f, 0f, radii2, radii2});
                    drawable.setColor(color);
                    selectedBackground.setBackground(drawable);
                } else {
                    // Finds the last day of the week as the day before the first. DayOfWeek values
                    // run from Monday 1 to Sunday 7: a Monday start gives 0, which wraps to 7
                    // (Sunday), and a Sunday start gives 6 (Saturday).
                    int day1 = weekFields.getFirstDayOfWeek().getValue() - 1;
                    if (day1 <= 0) {
                        day1 = 7;
                    }
                    DayOfWeek finishOfWeek = DayOfWeek.of(day1);

                    if (selectedDay == finishOfWeek) {
                        View selectedBackground = holder.selectedBackground;
                        float radii1 = ViewListUtils.toFloatDp(4);
                        float radii2 = ViewListUtils.toFloatDp(4);
                        int color = ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor();

                        GradientDrawable drawable = new GradientDrawable();
                        // Rounds only the top-right and bottom-right corners of the last day.
                        drawable.setCornerRadii(new float[]{0f, 0f, radii1, radii1, radii2, radii2, 0f, 0f});
                        drawable.setColor(color);
                        selectedBackground.setBackground(drawable);
                    } else {
                        View selectedBackground = holder.selectedBackground;
                        int color = ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor();

                        GradientDrawable drawable = new GradientDrawable();
                        // Days inside the week get square corners, so the bar stays continuous.
                        drawable.setCornerRadius(0f);
                        drawable.setColor(color);
                        selectedBackground.setBackground(drawable);
                    }
                }

                // Runs once for every bound cell of the selected week, not once per week.
                listener.clearSelection();
            } else {
                // A recycled cell may still carry a week-strip drawable, so both its visibility
                // and its background are cleared.
                holder.selectedBackground.setVisibility(View.GONE);
                holder.selectedBackground.setBackgroundResource(0);
            }
        } else {
            if (selectedDate != null && day.getDate().isEqual(selectedDate)) {
                holder.selectedBackground.setVisibility(View.VISIBLE);

                // A square of cellSize on each side, centred, with an oval drawable, draws a
                // circle behind the day number.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellSize, cellSize);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                holder.selectedBackground.setLayoutParams(params);

                View selectedBackground = holder.selectedBackground;
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor());
                drawable.setShape(GradientDrawable.OVAL);
                selectedBackground.setBackground(drawable);

                BarColors.applyTextColor(R.color.ds_white, holder.dayLabel);
            } else {
                // Only the visibility is reset here; the next selection replaces the drawable.
                holder.selectedBackground.setVisibility(View.GONE);
            }
        }
    }
}
