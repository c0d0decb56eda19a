/*
 * Binds the full scatter widget layout in one pass: the superclass constructor finds the chart's
 * views inside the same root, then this class adds the content layout and the state holder, so
 * every id must exist within scatter_widget.
 */
package app.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabelia.horizonapp.R;

import app.ui.fragments.MultiStateHolder;

/**
 * Views of layout scatter_widget: the scatter chart (scatter_chart_widget, whose views the
 * ScatterChartHelper binds) in contentLayout, and the included no-data view bound as stateHolder.
 */
public final class ScatterWidgetBinding extends ScatterChartWidgetBinding {
  @NonNull
  public final View contentLayout;

  /** The chart's layGraph. */
  @NonNull
  public final View graphLayout;

  @NonNull
  public final MultiStateHolder stateHolder;

  private ScatterWidgetBinding(@NonNull View rootView) {
    super(rootView);
    this.contentLayout = require(rootView, R.id.contentLayout);
    // Refers to the same view as the inherited layGraph, which super has already set.
    this.graphLayout = layGraph;
    // require throws before bindNoDataView runs if the layout has no stateHolder view.
    this.stateHolder = MultiStateHolder.bindNoDataView(require(rootView, R.id.stateHolder));
  }

  @NonNull
  public static ScatterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.scatter_widget, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return new ScatterWidgetBinding(rootView);
  }
}
