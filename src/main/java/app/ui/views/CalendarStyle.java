package app.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.CalendarHost;
import calendar.ItemStyle;
import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.ui.shared.WidgetHeaderLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenlanor.platform.ui.button.ImageButton;
import com.fenlanor.platform.ui.button.LoadingButton;
import com.fenlanor.platform.ui.dropdown.DropdownView;
import com.fenlanor.platform.ui.inputs.TextFieldView;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;
import theme.ThemeAttributes;
import theme.ThemeResources;

/**
 * Holds the calendar item styles, or the views of one of several layouts,
 * depending on the constructor used.
 */
public final class CalendarStyle {

  /**
   * Each field holds an ItemStyle when built from a Context, or a view when built by a layout
   * constructor. The names describe only the first case.
   */
  public final Object dayBackground;

  public final Object yearBackground;

  public final Object selectedBackground;

  public final Object rangeBackground;

  public final Object todayBackground;

  public final Object headerBackground;

  public final Object dividerBackground;

  @NonNull public final Object invalidDayPaint;
  /** The layout's root, for the view constructors. */
  private View rootView;

  public CalendarStyle(@NonNull Context context) {
    int calendarStyle = ThemeAttributes.resolve(context, R.attr.materialCalendarStyle, CalendarHost.class.getCanonicalName());
    // getResourceId returns 0 for an unset attribute,
    // and that 0 is passed on to ItemStyle.create.
    TypedArray attributes = context.obtainStyledAttributes(calendarStyle, R.styleable.MaterialCalendar);
    dayBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
    selectedBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
    rangeBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
    todayBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
    // Only the default-state color is used for the Paint; the other colors in this list are
    // dropped.
    ColorStateList invalidDayTextColor = ThemeResources.getColorStateList(context, attributes, R.styleable.MaterialCalendar_rangeFillColor);
    yearBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
    headerBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
    dividerBackground = ItemStyle.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

    invalidDayPaint = new Paint();
    ((Paint) invalidDayPaint).setColor(invalidDayTextColor.getDefaultColor());
    // Recycle only after the last read, because the TypedArray must not be accessed afterwards.
    attributes.recycle();
  }

  /**
   * Views go into fields by constructor position. invalidDayPaint then holds a view rather than a
   * Paint, so casting it to Paint fails.
   */
  public CalendarStyle(View rootView, ConstraintLayout layout, ConstraintLayout content,
      PlaceholderView placeholder, FrameLayout frame, FrameLayout container, ShimmerFrameLayout shimmer,
      WidgetHeaderLayout header) {
    this.rootView = rootView;
    this.todayBackground = rootView;
    this.dayBackground = layout;
    this.rangeBackground = content;
    this.headerBackground = placeholder;
    this.yearBackground = frame;
    this.dividerBackground = container;
    this.selectedBackground = shimmer;
    this.invalidDayPaint = header;
  }

  public CalendarStyle(FrameLayout rootLayout, LoadingButton loadingButton, Button button,
      DropdownView dropdown, ImageView image, TextView text, ScrollView scroll, TextFieldView textField) {
    this.rootView = rootLayout;
    this.dayBackground = rootLayout;
    this.rangeBackground = loadingButton;
    this.todayBackground = button;
    this.yearBackground = dropdown;
    this.headerBackground = image;
    this.dividerBackground = text;
    this.selectedBackground = scroll;
    this.invalidDayPaint = textField;
  }

  public CalendarStyle(ConstraintLayout rootLayout, ImageButton firstButton, ImageButton secondButton,
      ConstraintLayout content, PlaceholderView placeholder, TextView firstText, TextView secondText,
      LottieAnimationView animation) {
    this.rootView = rootLayout;
    this.dayBackground = rootLayout;
    this.todayBackground = firstButton;
    this.yearBackground = secondButton;
    this.rangeBackground = content;
    this.headerBackground = placeholder;
    this.dividerBackground = firstText;
    this.selectedBackground = secondText;
    this.invalidDayPaint = animation;
  }

  public View getRoot() {
    return rootView;
  }
}
