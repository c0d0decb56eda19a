/*
 * Footer view that inflates a layout with a target button, a header, a subheader and an indicator,
 * and fails with the first missing view's ID if any is absent. The constructor ends in the loading
 * state, so the texts and indicator stay hidden until a caller runs setLoading(false).
 * getBtnTarget exposes the button so callers can attach behavior.
 */
package com.brabelia.horizonapp.reporting.widgets.scatter.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;

import app.ui.views.CalendarHeaderBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Footer of the scatter widget with header texts, an indicator view and a target button.
 */
public final class ScatterFooter extends ConstraintLayout {

  public final CalendarHeaderBinding binding;

  public ScatterFooter(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    LayoutInflater.from(context).inflate(R.layout.scatter_footer, this);
    // id is updated before each lookup, so the exception names the first missing child.
    int id = R.id.btnTarget;
    ImageButton btnTarget = (ImageButton) ViewBindings.findChildViewById(this, R.id.btnTarget);
    if (btnTarget != null) {
      id = R.id.txtHeader;
      TextView txtHeader = (TextView) ViewBindings.findChildViewById(this, R.id.txtHeader);
      if (txtHeader != null) {
        id = R.id.txtSubHeader;
        TextView txtSubHeader = (TextView) ViewBindings.findChildViewById(this, R.id.txtSubHeader);
        if (txtSubHeader != null) {
          id = R.id.viewIndicator;
          View viewIndicator = ViewBindings.findChildViewById(this, R.id.viewIndicator);
          if (viewIndicator != null) {
            binding = new CalendarHeaderBinding(this, btnTarget, txtHeader, txtSubHeader, viewIndicator);
            // The footer starts hidden; setLoading never touches the button, so it stays shown.
            setLoading(true);
            return;
          }
        }
      }
    }

    // Reports the first view that is missing from the inflated layout.
    String resourceName = getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final ImageButton getBtnTarget() {
    ImageButton imageButton = (ImageButton) binding.btnTarget;

    return imageButton;
  }

  /**
   * Applies one visibility to all three views: 4 while loading, View.VISIBLE otherwise.
   */
  public final void setLoading(boolean loading) {
    ((TextView) binding.txtHeader).setVisibility(loading ? 4 : View.VISIBLE);
    ((TextView) binding.txtSubHeader).setVisibility(loading ? 4 : View.VISIBLE);
    ((View) binding.viewIndicator).setVisibility(loading ? 4 : View.VISIBLE);
  }
}
