/*
 * Holds the four views of one dashboard search row, each handed to the constructor and kept in a
 * final field; no lookup or inflation happens here.
 */
package app.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout dashboard_search_row. */
public final class DashboardSearchRowBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView lblDashboardId;

  @NonNull
  public final TextView lblDashboardName;

  @NonNull
  public final View divider;

  /**
   * The two labels share the TextView type, so swapping lblDashboardId and lblDashboardName
   * compiles; argument order alone decides which is which.
   */
  public DashboardSearchRowBinding(@NonNull ConstraintLayout root, @NonNull TextView lblDashboardId,
      @NonNull TextView lblDashboardName, @NonNull View divider) {
    this.root = root;
    this.lblDashboardId = lblDashboardId;
    this.lblDashboardName = lblDashboardName;
    this.divider = divider;
  }
}
