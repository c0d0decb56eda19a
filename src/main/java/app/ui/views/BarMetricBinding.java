/*
 * Holds the title label, value label and metric bar of a bar-metric row, all found by the caller.
 * The constructor also takes the root, a guideline and a labels container but keeps none of them,
 * so only the three children can be reached.
 */
package app.ui.views;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;

public final class BarMetricBinding {
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final BarMetricView barMetric;

  public BarMetricBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layLabels, @NonNull TextView titleLabel,
      @NonNull TextView valueLabel, @NonNull BarMetricView barMetric) {
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
    this.barMetric = barMetric;
  }
}
