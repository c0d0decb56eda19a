/*
 * Horizontal bar that inflates a layout with two title labels and two highlight bars, checks all
 * six children and keeps them in a ScatterQuadrantsBinding. setRenderModel copies the titles and
 * colors of two quadrants from a GraphScatterRenderModel, and the swapped flag picks which pair.
 * The flag must be set before setRenderModel, since changing it alone re-renders nothing.
 */
package com.brabelia.horizonapp.reporting.widgets.scatter.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.graphs.GraphScatterRenderModel;
import com.brabelia.horizonapp.generated.scatterchart.ScatterQuadrantData;

import databinding.ScatterQuadrantsBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Bar showing the titles and colors of two scatter quadrants.
 */
public final class ScatterQuadrantBar extends LinearLayoutCompat {

  /**
   * false selects quadrant entries 0 and 1, true selects entries 2 and 3.
   */
  public boolean swapped;
  public final ScatterQuadrantsBinding binding;

  public ScatterQuadrantBar(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    LayoutInflater.from(context).inflate(R.layout.scatter_quadrant_bar, this);
    // The ID of the view being looked up, reported if the lookup fails.
    int id = R.id.leftHighlightBar;
    View leftHighlightBar = ViewBindings.findChildViewById(this, R.id.leftHighlightBar);
    if (leftHighlightBar != null) {
      id = R.id.llLeft;
      LinearLayout llLeft = (LinearLayout) ViewBindings.findChildViewById(this, R.id.llLeft);
      if (llLeft != null) {
        id = R.id.llRight;
        LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(this, R.id.llRight);
        if (llRight != null) {
          id = R.id.rightHighlightBar;
          View rightHighlightBar = ViewBindings.findChildViewById(this, R.id.rightHighlightBar);
          if (rightHighlightBar != null) {
            id = R.id.txtLeft;
            TextView txtLeft = (TextView) ViewBindings.findChildViewById(this, R.id.txtLeft);
            if (txtLeft != null) {
              id = R.id.txtRight;
              TextView txtRight = (TextView) ViewBindings.findChildViewById(this, R.id.txtRight);
              if (txtRight != null) {
                binding = new ScatterQuadrantsBinding(this, leftHighlightBar, llLeft, llRight, rightHighlightBar,
                    txtLeft, txtRight);
                return;
              }
            }
          }
        }
      }
    }

    // Reports the first view that is missing from the inflated layout.
    String resourceName = getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final void setRenderModel(GraphScatterRenderModel renderModel) {
    ScatterQuadrantData quadrant1 = (ScatterQuadrantData) renderModel.getQuadrantData().get(swapped ? 2 : 0);
    ScatterQuadrantData quadrant2 = renderModel.getQuadrantData().get(swapped ? 3 : 1);

    // A null entry skips its side, leaving the previous title and color in place; Color.parseColor
    // throws IllegalArgumentException for a color string it cannot parse, which ends the call
    // before the right side is set.
    if (quadrant1 != null) {
      ((TextView) binding.txtLeft).setText(quadrant1.getTitle());
      ((View) binding.leftHighlightBar).setBackgroundColor(Color.parseColor(quadrant1.getColor()));
    }

    if (quadrant2 != null) {
      ((TextView) binding.txtRight).setText(quadrant2.getTitle());
      ((View) binding.rightHighlightBar).setBackgroundColor(Color.parseColor(quadrant2.getColor()));
    }
  }
}
