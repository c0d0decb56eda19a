/*
 * Constraint-based tile that inflates a layout with an icon and two labels, verifies each child
 * and stores them in the same ViewHolder type the rate tile uses. setMetric fills icon, title and
 * value, and showSkeleton turns the tile into a placeholder.
 */
package com.brabelia.horizonapp.reporting.widgets.belsavo.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;

import util.ChartUtilsKt;
import androidx.viewbinding.ViewBindings;
import util.ViewListUtils;

import app.views.ViewHolder;

/**
 * View tile for BelsaVoWidget. Value and title.
 */
public final class BelsaVoValueTile extends ConstraintLayout {

  /**
   * Here leadingView is the ImageView, so the casts in setMetric and showSkeleton depend on this
   * layout.
   */
  public final ViewHolder binding;

  public BelsaVoValueTile(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    LayoutInflater.from(context).inflate(R.layout.ui_survey_metrics_value_tile_layout, this);
    // Tracks the ID being looked up, so the exception below names the first missing view.
    int id = R.id.imgIcon;
    ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(this, R.id.imgIcon);
    if (imgIcon != null) {
      id = R.id.lblTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(this, R.id.lblTitle);
      if (tvTitle != null) {
        id = R.id.lblValue;
        TextView tvValue = (TextView) ViewBindings.findChildViewById(this, R.id.lblValue);
        if (tvValue != null) {
          binding = new ViewHolder(this, imgIcon, tvTitle, tvValue);

          return;
        }
      }
    }

    // Reports the first view that is missing from the inflated layout.
    String resourceName = getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The icon comes from ChartUtilsKt.wrapIndex(index), and an empty value is shown as "-".
   */
  public final void setMetric(String title, String value, int index) {
    ((ImageView) binding.leadingView).setImageDrawable(ChartUtilsKt.wrapIndex(index).getDrawable());
    ((TextView) binding.tvTitle).setText(title);
    ((TextView) binding.tvValue).setText(value.length() == 0 ? "-" : value);
  }

  /**
   * The background goes on the tile itself; the icon is made invisible, which keeps its space, and
   * the title width is set to toIntDp(96) on its existing params.
   */
  public final void showSkeleton() {
    setBackgroundResource(R.drawable.bg_skeleton1);
    ((ImageView) binding.leadingView).setVisibility(View.INVISIBLE);
    ViewGroup.LayoutParams layoutParams = ((TextView) binding.tvTitle).getLayoutParams();
    layoutParams.width = ViewListUtils.toIntDp(96);
  }

}
