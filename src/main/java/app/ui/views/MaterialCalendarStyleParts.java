/*
 * Reads the calendar's item styles from the current theme in one pass: the constructor resolves
 * the theme's materialCalendarStyle, reads that style's MaterialCalendar attributes, turns each
 * day or year style resource into an ItemStyle, builds one Paint from a color and then recycles
 * the attributes. Every field is typed Object, so readers must cast each value back to its real
 * class.
 */
package app.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import com.google.android.material.datepicker.MaterialCalendar;
import calendar.ItemStyle;
import com.brabelia.horizonapp.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

/**
 * Material's calendar style (com.google.android.material.datepicker.CalendarStyle, package-private:
 * the day, year and range item styles read from the theme's materialCalendarStyle) that R8 had
 * merged into CalendarStyle, moved out so that the view bindings left there build. Its item style
 * (CalendarItemStyle) has no public name; the file stays out of the build.
 */
public final class MaterialCalendarStyleParts {
  /**
   * Set once in the constructor and final afterwards; holds whatever ItemStyle.create returned for
   * its attribute.
   */
  public final Object dayBackground;
  public final Object yearBackground;
  public final Object selectedBackground;
  public final Object rangeBackground;
  public final Object todayBackground;
  public final Object headerBackground;
  public final Object dividerBackground;
  public final Object invalidDayPaint;

  public MaterialCalendarStyleParts(@NonNull Context context) {
    // resolveOrThrow throws when the theme does not set materialCalendarStyle; the class name
    // passed only labels that error.
    int calendarStyle = MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName());
    // getResourceId returns 0 for an unset attribute,
    // and that 0 is passed on to ItemStyle.create.
    TypedArray attributes = context.obtainStyledAttributes(calendarStyle, R.styleable.MaterialCalendar);
    // The reads may come in any order, as long as all of them happen before recycle.
    dayBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
    selectedBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
    rangeBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
    todayBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
    // Only the default-state color is used for the Paint; the other colors in this list are
    // dropped.
    ColorStateList invalidDayTextColor = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendar_rangeFillColor);
    yearBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
    headerBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
    dividerBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

    // A new Paint per instance, colored once here; later theme changes do not reach it.
    invalidDayPaint = new Paint();
    ((Paint) invalidDayPaint).setColor(invalidDayTextColor.getDefaultColor());
    // Recycle only after the last read, because the TypedArray must not be accessed afterwards.
    attributes.recycle();
  }
}
