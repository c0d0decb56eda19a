package app.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairBinding {
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView valueLabel;

  /** The layout's title view (its third argument) and value view (its second). */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  /**
   * Any int is accepted as variant. Values other than 1 and 2 take the innermost branch, which
   * assigns the same fields.
   */
  public TextPairBinding(@NonNull View rootView, @NonNull TextView titleLabel,
      @NonNull TextView valueLabel, int variant) {
    this.titleView = valueLabel;
    this.valueView = titleLabel;
    // Every layout variant binds the same fields.
    if (variant != 1) {
      if (variant != 2) {
        this.titleLabel = titleLabel;
        this.valueLabel = valueLabel;
        return;
      }
      this.titleLabel = titleLabel;
      this.valueLabel = valueLabel;
      return;
    }
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
  }
}
