// Stand-in for the calendar library com.kizitonwose.calendarview 1.x (served only from JitPack,
// not from Maven Central), with only the members the app calls. It lays out the months from
// setup() as grids of six weeks, seven day cells a row starting on the given first day of week;
// each cell is inflated from the layout named by app:cv_dayViewResource, sized by daySize, and
// handed to the dayBinder.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.kizitonwose.calendarview.utils.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

public class CalendarView extends RecyclerView {
    private DayBinder<?> dayBinder;
    private Size daySize;
    private int dayViewResource;
    private final List<CalendarDay> days = new ArrayList<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("cv_dayViewResource", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            dayViewResource = a.getResourceId(0, 0);
            a.recycle();
        }
        setLayoutManager(new GridLayoutManager(context, 7));
        setAdapter(new DayAdapter());
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        notifyCalendarChanged();
    }

    public Size getDaySize() {
        return daySize;
    }

    public void setDaySize(Size daySize) {
        this.daySize = daySize;
        notifyCalendarChanged();
    }

    public int getDayViewResource() {
        return dayViewResource;
    }

    public void setDayViewResource(int dayViewResource) {
        this.dayViewResource = dayViewResource;
        notifyCalendarChanged();
    }

    /** Shows the months from startMonth to endMonth, each as six weeks from firstDayOfWeek. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        days.clear();
        for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
            LocalDate first = month.atDay(1);
            int lead = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
            LocalDate date = first.minusDays(lead);
            // Every month always gets six weeks here, like the library's END_OF_GRID outDateStyle;
            // its default, END_OF_ROW, ends a month with the week that holds its last day.
            for (int i = 0; i < 42; i++, date = date.plusDays(1)) {
                YearMonth of = YearMonth.from(date);
                DayOwner owner = of.isBefore(month) ? DayOwner.PREVIOUS_MONTH
                        : of.isAfter(month) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                days.add(new CalendarDay(date, owner));
            }
        }
        notifyCalendarChanged();
    }

    /** Binds every day cell again. */
    public void notifyCalendarChanged() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static final class DayHolder extends ViewHolder {
        final ViewContainer container;

        DayHolder(View view, ViewContainer container) {
            super(view);
            this.container = container;
        }
    }

    private final class DayAdapter extends Adapter<DayHolder> {
        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(dayViewResource, parent, false);
            return new DayHolder(view, dayBinder.create(view));
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(DayHolder holder, int position) {
            // With no daySize the inflated layout keeps its own size, while the library's default
            // makes square cells a seventh of the view's width.
            if (daySize != null) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.width = daySize.getWidth();
                params.height = daySize.getHeight();
                holder.itemView.setLayoutParams(params);
            }
            ((DayBinder) dayBinder).bind(holder.container, days.get(position));
        }

        @Override
        public int getItemCount() {
            // A missing binder or layout leaves the grid empty here, while the library throws when
            // cv_dayViewResource is not set.
            return dayBinder == null || dayViewResource == 0 ? 0 : days.size();
        }
    }
}
