/*
 * Holds a guideline and the title and value labels of a constraint layout, all found by the
 * caller. The constructor also takes the root but does not keep it.
 */
package app.ui.views;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ValueLabelsBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView valueLabel;

  public ValueLabelsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView titleLabel, @NonNull TextView valueLabel) {
    this.guideline = guideline;
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
  }
}
