/*
 * Holds one hierarchy filter row's views: the constructor stores the root, the check box frame,
 * the chevron, the label and a plain view, and only the root is private, read through getRoot.
 */
package app.ui.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout hierarchy_filter_row; btnCheckbox is the row's radio button. */
public final class RowDalteNiaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCheckbox;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final TextView txtFilterLabel;

  @NonNull
  public final View view;

  public RowDalteNiaBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnCheckbox,
      @NonNull ImageView imgChevron, @NonNull TextView txtFilterLabel, @NonNull View view) {
    this.rootView = rootView;
    this.btnCheckbox = btnCheckbox;
    this.imgChevron = imgChevron;
    this.txtFilterLabel = txtFilterLabel;
    this.view = view;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor; no lookup is made.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
