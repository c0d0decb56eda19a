/*
 * Holds the overlay's views so callers reach them as fields instead of finding each one by id. The
 * constructor only stores what it is given, and the fields stay public and non-final, so any of
 * them can be replaced later.
 */
package graph;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the ui_graph_overlay layout, merged into GraphOverlayView.
 */
public final class GraphOverlayBinding {
  // the view the layout was merged into
  public View root;

  // ui_graph_overlay
  public ImageView imgLeft;
  public ImageView imgRight;
  public ConstraintLayout layValueContainer;
  public TextView lblSubValue;
  public TextView lblValue;

  /** ui_graph_overlay */
  public GraphOverlayBinding(@NonNull View root, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull ConstraintLayout layValueContainer, @NonNull TextView lblSubValue,
      @NonNull TextView lblValue) {
    // The @NonNull annotations are lint hints only; nothing here checks for null at run time.
    this.root = root;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.layValueContainer = layValueContainer;
    this.lblSubValue = lblSubValue;
    this.lblValue = lblValue;
  }
}
