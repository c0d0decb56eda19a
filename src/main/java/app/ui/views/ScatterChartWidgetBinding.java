/*
 * Binds the scatter chart layout by looking its views up itself: the constructor casts the root to
 * FrameLayout and fetches each child through require, which throws for the first id it cannot
 * find. inflate chains inflateRoot and bind. The constructor and helpers are protected, so a
 * subclass can bind a larger layout containing these views.
 */
package app.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.widgets.scatter.views.ScatterQuadrantBar;

/** Views of layout scatter_chart_widget; layGraph is the GraphLayout, footer the ScatterFooter. */
public class ScatterChartWidgetBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View barTop;

  @NonNull
  public final View footer;

  @NonNull
  public final View layGraph;

  @NonNull
  public final View quadrantDividerBottom;

  @NonNull
  public final View quadrantDividerTop;

  @NonNull
  public final ScatterQuadrantBar scatterQuadrantBarLeft;

  @NonNull
  public final ScatterQuadrantBar scatterQuadrantBarRight;

  @NonNull
  public final TextView xAxisLabel;

  @NonNull
  public final TextView yAxisLabel;

  protected ScatterChartWidgetBinding(@NonNull View rootView) {
    // The cast runs before any lookup and throws ClassCastException when the root is not a
    // FrameLayout.
    this.root = (FrameLayout) rootView;
    // Lookups run in field order; if one id is missing, the NullPointerException from require ends
    // construction and later ids are never checked.
    this.barTop = require(rootView, R.id.barTop);
    this.footer = require(rootView, R.id.footer);
    this.layGraph = require(rootView, R.id.layGraph);
    this.quadrantDividerBottom = require(rootView, R.id.quadrantDividerBottom);
    this.quadrantDividerTop = require(rootView, R.id.quadrantDividerTop);
    this.scatterQuadrantBarLeft = require(rootView, R.id.scatterQuadrantBarLeft);
    this.scatterQuadrantBarRight = require(rootView, R.id.scatterQuadrantBarRight);
    this.xAxisLabel = require(rootView, R.id.xAxisLabel);
    this.yAxisLabel = require(rootView, R.id.yAxisLabel);
  }

  @NonNull
  protected static <T extends View> T require(@NonNull View rootView, int id) {
    // T is inferred from the caller's target field, and with erasure a view of the wrong class
    // passes here and fails with ClassCastException at the caller's assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @NonNull
  protected static View inflateRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become LayoutParams, but attaching is
    // done by hand below; with attachToParent true, parent must not be null or addView throws
    // NullPointerException.
    View rootView = inflater.inflate(R.layout.scatter_chart_widget, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return rootView;
  }

  @NonNull
  public static ScatterChartWidgetBinding bind(@NonNull View rootView) {
    return new ScatterChartWidgetBinding(rootView);
  }

  @NonNull
  public static ScatterChartWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return bind(inflateRoot(inflater, parent, attachToParent));
  }
}
