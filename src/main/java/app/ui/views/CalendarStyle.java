/*
 * Wraps the views of one of three inflated layouts, chosen by constructor, behind eight Object
 * fields plus a private root that getRoot returns. Each constructor fills all eight Object fields
 * with the views it receives, in its own order. Only the FrameLayout constructor also fills the
 * seven typed fields; after the other two constructors they stay null. Callers must know which
 * constructor built an instance, because the same field holds a different kind of view in each
 * case and has to be cast back before use.
 */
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

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.ui.shared.WidgetHeaderLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenlanor.platform.ui.button.ImageButton;
import com.fenlanor.platform.ui.button.LoadingButton;
import com.fenlanor.platform.ui.dropdown.DropdownView;
import com.fenlanor.platform.ui.inputs.TextFieldView;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;

/**
 * Holds the calendar item styles, or the views of one of several layouts,
 * depending on the constructor used.
 */
public final class CalendarStyle {

  public final Object dayBackground;

  public final Object yearBackground;

  public final Object selectedBackground;

  public final Object rangeBackground;

  public final Object todayBackground;

  public final Object headerBackground;

  public final Object dividerBackground;

  /**
   * Holds the last view each constructor receives: the header layout, the text field, or the
   * animation view.
   */
  @NonNull public final Object invalidDayPaint;
  /** The layout's root, for the view constructors. */
  private View rootView;

  // frag_server_select
  public LoadingButton btnConnect;
  public Button btnSso;
  public DropdownView drpServerSelect;
  public ImageView imageView5;
  public TextView lblCopyright;
  public ScrollView scrollView;
  public TextFieldView txtCustomUrl;

  /**
   * Both rootView and todayBackground get the root here, while dayBackground gets the first
   * constraint layout.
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

  /**
   * Here the root goes to dayBackground, and each child is stored twice, once in an Object field
   * and once in its typed field. Both references point at the same view.
   */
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
    this.btnConnect = loadingButton;
    this.btnSso = button;
    this.drpServerSelect = dropdown;
    this.imageView5 = image;
    this.lblCopyright = text;
    this.scrollView = scroll;
    this.txtCustomUrl = textField;
  }

  /**
   * The two image buttons land in todayBackground and yearBackground, and the typed
   * server-selection fields are left unset.
   */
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

  /**
   * Returns the root recorded by whichever constructor ran; it is the only field typed as View.
   */
  public View getRoot() {
    return rootView;
  }
}
