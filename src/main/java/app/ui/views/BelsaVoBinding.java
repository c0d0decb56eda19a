/*
 * Inflates the survey-metrics layout and wraps its metrics container and period label. The static
 * inflate method looks up each child by id in a fixed order and stops at the first one missing,
 * then throws with that id's resource name. When both children are found, it builds the binding
 * through the constructor with variant 0.
 */
package app.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabelia.horizonapp.R;

import androidx.viewbinding.ViewBindings;

public final class BelsaVoBinding {
  @NonNull
  public final LinearLayout layMetricsContainer;

  @NonNull
  public final TextView metricsPeriodLbl;

  /**
   * inflate always passes 0, so it takes the first branch. The two root arguments are not kept in
   * any field.
   */
  public BelsaVoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout layMetricsContainer, @NonNull TextView metricsPeriodLbl, int variant) {
    // Every layout variant binds the same fields.
    if (variant != 1) {
      this.layMetricsContainer = layMetricsContainer;
      this.metricsPeriodLbl = metricsPeriodLbl;
      return;
    }
    this.layMetricsContainer = layMetricsContainer;
    this.metricsPeriodLbl = metricsPeriodLbl;
  }

  @NonNull
  public static BelsaVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is done by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View rootView = inflater.inflate(R.layout.model_survey_metrics, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // id always holds the id looked up last, so a break leaves the missing view's id here for the
    // error message after the block.
    missingId: {
      // The root itself must be a LinearLayout, or this cast throws before any child is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.layMetricsContainer;
      LinearLayout layMetricsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layMetricsContainer == null) {
        break missingId;
      }

      id = R.id.metricsPeriodLbl;
      TextView metricsPeriodLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (metricsPeriodLbl == null) {
        break missingId;
      }

      return new BelsaVoBinding(rootLayout, rootLayout, layMetricsContainer,
          metricsPeriodLbl, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
