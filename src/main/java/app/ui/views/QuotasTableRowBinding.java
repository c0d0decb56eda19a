/*
 * Holds one quotas table row's views in final fields set by the constructor: the answers view, a
 * bar and two labels, with no lookup done here.
 */
package app.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;
import com.brabelia.horizonapp.reporting.widgets.quotas.views.QuotasAnswersView;

/** Views of layout ui_quotas_table_row, merged into the QuotasTableRowView that is the root. */
public final class QuotasTableRowBinding {
  @NonNull
  public final View root;

  @NonNull
  public final QuotasAnswersView answersView;

  @NonNull
  public final BarMetricView barStats;

  @NonNull
  public final TextView lblLimit;

  @NonNull
  public final TextView lblRemaining;

  /**
   * lblLimit and lblRemaining are both TextViews, so passing them in the wrong order compiles and
   * silently swaps the labels.
   */
  public QuotasTableRowBinding(@NonNull View root, @NonNull QuotasAnswersView answersView,
      @NonNull BarMetricView barStats, @NonNull TextView lblLimit,
      @NonNull TextView lblRemaining) {
    this.root = root;
    this.answersView = answersView;
    this.barStats = barStats;
    this.lblLimit = lblLimit;
    this.lblRemaining = lblRemaining;
  }
}
