/*
 * Holds the chart bar, its guideline and its value label, all of which a caller has already found
 * inside a constraint layout. The root passed to the constructor is not stored, so only these
 * three child views can be reached through this object.
 */
package app.ui.views;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;

public final class BarChartBinding {
  @NonNull
  public final BarMetricView barMetric;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView valueLabel;

  public BarChartBinding(@NonNull ConstraintLayout rootView, @NonNull BarMetricView barMetric,
      @NonNull Guideline guideline, @NonNull TextView valueLabel) {
    this.barMetric = barMetric;
    this.guideline = guideline;
    this.valueLabel = valueLabel;
  }
}
