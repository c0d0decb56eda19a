/*
 * Binds the four child views of ui_calendar_date_picker under a given root, which bind keeps as a
 * plain View. Lookups run in a fixed order, and the first absent view ends binding with an
 * exception naming it. The binding stores references only and does not create views.
 */
package com.brabelia.horizonapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.brabelia.horizonapp.R;
import com.kizitonwose.calendarview.CalendarView;

/** Views of layout ui_calendar_date_picker, merged into the date picker that is the root. */
public final class UiCalendarDatePickerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final View laySeparator;

  @NonNull
  public final LinearLayout llDaysOfWeek;

  @NonNull
  public final LinearLayout llWeeks;

  public UiCalendarDatePickerBinding(@NonNull View rootView, @NonNull CalendarView calendar,
      @NonNull View laySeparator, @NonNull LinearLayout llDaysOfWeek,
      @NonNull LinearLayout llWeeks) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.laySeparator = laySeparator;
    this.llDaysOfWeek = llDaysOfWeek;
    this.llWeeks = llWeeks;
  }

  @NonNull
  public View getRoot() {
    // Returns the View passed to bind, not a view from inside the layout.
    return rootView;
  }

  @NonNull
  public static UiCalendarDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the missing view. Example: if calendar
    // and laySeparator are found but llDaysOfWeek is absent, the message names llDaysOfWeek and
    // llWeeks is never looked up.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }
      id = R.id.laySeparator;
      View laySeparator = ViewBindings.findChildViewById(rootView, id);
      if (laySeparator == null) {
        break missingId;
      }
      id = R.id.llDaysOfWeek;
      LinearLayout llDaysOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (llDaysOfWeek == null) {
        break missingId;
      }
      id = R.id.llWeeks;
      LinearLayout llWeeks = ViewBindings.findChildViewById(rootView, id);
      if (llWeeks == null) {
        break missingId;
      }
      // Reached only when all four lookups returned non-null views.
      return new UiCalendarDatePickerBinding(rootView, calendar, laySeparator, llDaysOfWeek,
          llWeeks);
    }
    // getResourceName yields the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
