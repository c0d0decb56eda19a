/*
 * Binds the six views of widget_base: the card containers, the placeholder, the content and
 * skeleton containers and the header. inflate adds the layout's views into the given parent and
 * binds against it, so the parent is the root. bind can also be used on a parent that already
 * holds the views. Lookups run in a fixed order, and the first absent view ends binding with an
 * exception naming it.
 */
package com.brabelia.horizonapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.reporting.ui.shared.WidgetHeaderLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;

/** Views of layout widget_base, merged into a widget's item FrameLayout. */
public final class WidgetBaseBinding {
  /**
   * Either the parent given to inflate or the view given to bind; getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layCardContainer;

  @NonNull
  public final ConstraintLayout layCardMidContainer;

  @NonNull
  public final PlaceholderView layPlaceholder;

  @NonNull
  public final FrameLayout layWidgetContentContainer;

  @NonNull
  public final ShimmerFrameLayout layWidgetSkeletonContainer;

  @NonNull
  public final WidgetHeaderLayout widgetHeader;

  /**
   * Stores the references as given, without any lookup; bind is the path that checks each view
   * exists.
   */
  public WidgetBaseBinding(@NonNull View rootView, @NonNull ConstraintLayout layCardContainer,
      @NonNull ConstraintLayout layCardMidContainer, @NonNull PlaceholderView layPlaceholder,
      @NonNull FrameLayout layWidgetContentContainer,
      @NonNull ShimmerFrameLayout layWidgetSkeletonContainer,
      @NonNull WidgetHeaderLayout widgetHeader) {
    this.rootView = rootView;
    this.layCardContainer = layCardContainer;
    this.layCardMidContainer = layCardMidContainer;
    this.layPlaceholder = layPlaceholder;
    this.layWidgetContentContainer = layWidgetContentContainer;
    this.layWidgetSkeletonContainer = layWidgetSkeletonContainer;
    this.widgetHeader = widgetHeader;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent, the two-argument inflate attaches the views and returns parent, so
    // its result is not kept.
    inflater.inflate(R.layout.widget_base, parent);
    // Views with the same ids already under parent can be matched first, so inflating twice into
    // one parent may bind the earlier copy.
    return bind(parent);
  }

  @NonNull
  public static WidgetBaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break leaves id at the missing view. Example: if
    // layPlaceholder is absent, the message names it and the last three views are never searched.
    missingId: {
      id = R.id.layCardContainer;
      ConstraintLayout layCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (layCardContainer == null) {
        break missingId;
      }
      id = R.id.layCardMidContainer;
      ConstraintLayout layCardMidContainer = ViewBindings.findChildViewById(rootView, id);
      if (layCardMidContainer == null) {
        break missingId;
      }
      id = R.id.layPlaceholder;
      PlaceholderView layPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layPlaceholder == null) {
        break missingId;
      }
      id = R.id.layWidgetContentContainer;
      FrameLayout layWidgetContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layWidgetContentContainer == null) {
        break missingId;
      }
      id = R.id.layWidgetSkeletonContainer;
      // The view at this id must be a ShimmerFrameLayout; a view of another class fails at this
      // assignment with ClassCastException.
      ShimmerFrameLayout layWidgetSkeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (layWidgetSkeletonContainer == null) {
        break missingId;
      }
      id = R.id.widgetHeader;
      WidgetHeaderLayout widgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeader == null) {
        break missingId;
      }
      // Reached only when all six lookups returned non-null views.
      return new WidgetBaseBinding(rootView, layCardContainer, layCardMidContainer,
          layPlaceholder, layWidgetContentContainer, layWidgetSkeletonContainer, widgetHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
