/*
 * Custom vertical tile that inflates a layout holding a bar view and two labels, checks that all
 * three exist and keeps them in a shared ViewHolder. Callers fill it with setMetric, or call
 * showSkeleton to turn it into a placeholder with a fixed width while data is missing.
 */
package com.brabelia.horizonapp.reporting.widgets.belsavo.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;

import androidx.viewbinding.ViewBindings;
import util.ViewListUtils;

import app.views.ViewHolder;

/**
 * View tile for BelsaVoWidget. Bar and title.
 */
public final class BelsaVoRateTile extends LinearLayout {

  /**
   * Holds this tile as root, the BarMetricView as leadingView and the title and value labels; it
   * is assigned only when all three lookups succeed.
   */
  public final ViewHolder binding;

  public BelsaVoRateTile(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    LayoutInflater.from(context).inflate(R.layout.ui_survey_metrics_rate_tile_layout, this);
    // id always names the view about to be looked up, so after a failed lookup it points at the
    // first missing child for the exception message.
    int id = R.id.barView;
    BarMetricView barMetricView = (BarMetricView) ViewBindings.findChildViewById(this, R.id.barView);
    if (barMetricView != null) {
      id = R.id.lblTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(this, R.id.lblTitle);
      if (tvTitle != null) {
        id = R.id.lblValue;
        TextView tvValue = (TextView) ViewBindings.findChildViewById(this, R.id.lblValue);
        if (tvValue != null) {
          binding = new ViewHolder(this, barMetricView, tvTitle, tvValue);
          setOrientation(VERTICAL);
          setGravity(17);

          return;
        }
      }
    }

    // Reports the first view that is missing from the inflated layout.
    String resourceName = getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final void showSkeleton() {
    ((View) binding.root).setBackgroundResource(R.drawable.bg_skeleton2);
    ViewGroup.LayoutParams lp = ((View) binding.root).getLayoutParams();
    // Changes the existing layout params object in place to ViewListUtils.toIntDp(108), so the
    // tile must already have layout params when this runs.
    lp.width = ViewListUtils.toIntDp(108);
  }

  /**
   * An empty value shows "-", e.g. setMetric("Rate", "", p, c) shows Rate and -; percent and color
   * go straight to the bar.
   */
  public final void setMetric(String title, String value, float percent, int color) {
    ((TextView) binding.tvTitle).setText(title);
    ((TextView) binding.tvValue).setText(value.length() == 0 ? "-" : value);
    ((BarMetricView) binding.leadingView).setBar(ViewListUtils.toFloatDp(6), percent, color);
  }

}
