/*
 * Holds the views of one horizontal graph legend entry: a series label and an indicator view, with
 * the LinearLayout root that getRoot returns. The constructor only stores what it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Views of layout ui_graph_legend_horizontal_item. */
public final class UiGraphLegendHorizontalItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblSeries;

  @NonNull
  public final View viewIndicator;

  public UiGraphLegendHorizontalItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblSeries, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.lblSeries = lblSeries;
    this.viewIndicator = viewIndicator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
