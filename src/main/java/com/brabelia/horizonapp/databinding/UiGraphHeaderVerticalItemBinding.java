/*
 * Binds lblSeries and viewIndicator under a root. inflate adds the layout's views to the given
 * parent and then binds against that parent, which becomes the root. The first absent view ends
 * binding with an exception naming it.
 */
package com.brabelia.horizonapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.brabelia.horizonapp.R;

/** Views of layout ui_graph_header_vertical_item, merged into the given parent. */
public final class UiGraphHeaderVerticalItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lblSeries;

  @NonNull
  public final View viewIndicator;

  public UiGraphHeaderVerticalItemBinding(@NonNull View rootView, @NonNull TextView lblSeries,
      @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.lblSeries = lblSeries;
    this.viewIndicator = viewIndicator;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGraphHeaderVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the views to parent; its return value is not needed
    // because bind searches parent.
    inflater.inflate(R.layout.ui_graph_header_vertical_item, parent);
    // If parent already holds views with these ids, for example from an earlier inflate, the
    // lookup can return those instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static UiGraphHeaderVerticalItemBinding bind(@NonNull View rootView) {
    int id = R.id.lblSeries;
    TextView lblSeries = ViewBindings.findChildViewById(rootView, id);
    if (lblSeries != null) {
      id = R.id.viewIndicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator != null) {
        return new UiGraphHeaderVerticalItemBinding(rootView, lblSeries, viewIndicator);
      }
    }
    // Names the first missing id in lookup order, checking lblSeries before viewIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
