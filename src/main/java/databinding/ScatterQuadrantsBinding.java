/*
 * Stores the quadrant bar's highlight bars, side containers and labels as given. The two checkbox
 * spacers are not passed in; the constructor looks them up inside the side containers.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brabelia.horizonapp.R;

/**
 * Views of layout scatter_quadrant_bar, merged into the ScatterQuadrantBar that is the root. The
 * checkbox spacers sit in llLeft and llRight.
 */
public final class ScatterQuadrantsBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View leftHighlightBar;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final View rightHighlightBar;

  @NonNull
  public final TextView txtLeft;

  @NonNull
  public final TextView txtRight;

  @NonNull
  public final View leftCheckboxSpacer;

  @NonNull
  public final View rightCheckboxSpacer;

  /**
   * The spacers are found inside llLeft and llRight, so each one must sit in its own side's
   * container.
   */
  public ScatterQuadrantsBinding(@NonNull View root, @NonNull View leftHighlightBar,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull View rightHighlightBar, @NonNull TextView txtLeft, @NonNull TextView txtRight) {
    this.root = root;
    this.leftHighlightBar = leftHighlightBar;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.rightHighlightBar = rightHighlightBar;
    this.txtLeft = txtLeft;
    this.txtRight = txtRight;
    // Looked up only under llLeft, so a spacer placed elsewhere in the layout is not found.
    this.leftCheckboxSpacer = llLeft.findViewById(R.id.leftCheckboxSpacer);
    this.rightCheckboxSpacer = llRight.findViewById(R.id.rightCheckboxSpacer);
  }
}
