package app.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brabelia.horizonapp.R;

import app.ui.fragments.MultiStateHolder;

/**
 * Views of layout scatter_widget: the graph and axis labels in contentLayout, and the included
 * no-data view bound as stateHolder.
 */
public final class ScatterWidgetBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View graphLayout;

  @NonNull
  public final MultiStateHolder stateHolder;

  @NonNull
  public final TextView xAxisLabel;

  @NonNull
  public final TextView yAxisLabel;

  public ScatterWidgetBinding(@NonNull View root, @NonNull View contentLayout,
      @NonNull View graphLayout, @NonNull MultiStateHolder stateHolder,
      @NonNull TextView xAxisLabel, @NonNull TextView yAxisLabel) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.graphLayout = graphLayout;
    this.stateHolder = stateHolder;
    this.xAxisLabel = xAxisLabel;
    this.yAxisLabel = yAxisLabel;
  }

  @NonNull
  public static ScatterWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.scatter_widget, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.layGraph;
      View graphLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphLayout == null) {
        break missingId;
      }
      id = R.id.stateHolder;
      View stateHolder = ViewBindings.findChildViewById(rootView, id);
      if (stateHolder == null) {
        break missingId;
      }
      id = R.id.xAxisLabel;
      TextView xAxisLabel = ViewBindings.findChildViewById(rootView, id);
      if (xAxisLabel == null) {
        break missingId;
      }
      id = R.id.yAxisLabel;
      TextView yAxisLabel = ViewBindings.findChildViewById(rootView, id);
      if (yAxisLabel == null) {
        break missingId;
      }
      return new ScatterWidgetBinding(rootView, contentLayout, graphLayout,
          MultiStateHolder.bindNoDataView(stateHolder), xAxisLabel, yAxisLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
