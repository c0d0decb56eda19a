/*
 * Holds the views of one horizontal legend, all passed in already found; nothing here inflates
 * them or looks them up. The fields other than rootView are public and not final, so they can be
 * reassigned after construction.
 */
package app.graph.legend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of layout ui_graph_legend_horizontal, merged into HorizontalGraphLegend. */
public final class GraphLegendHorizontalBinding {
  @NonNull
  private final View rootView;

  // ui_graph_legend_horizontal
  public TextView lblSeries;
  public RecyclerView recyclerView;
  public View viewIndicator;
  public ConstraintLayout singleContainer;

  public GraphLegendHorizontalBinding(@NonNull View rootView, @NonNull TextView lblSeries,
      @NonNull RecyclerView recyclerView, @NonNull View viewIndicator,
      @NonNull ConstraintLayout singleContainer) {
    this.rootView = rootView;
    this.lblSeries = lblSeries;
    this.recyclerView = recyclerView;
    this.viewIndicator = viewIndicator;
    this.singleContainer = singleContainer;
  }
}
