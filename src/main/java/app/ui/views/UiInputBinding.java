/*
 * Holds the input field's views in final fields set once by the constructor, with no lookup here;
 * root, the MotionLayout, and field are separate arguments and separate references.
 */
package app.ui.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Views of layout ui_input, merged into the input field: root is the MotionLayout that moves the
 * placeholder between its ConstraintSets.
 */
public final class UiInputBinding {
  @NonNull
  public final View field;

  @NonNull
  public final ImageView inputFieldImgIcon;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final FrameLayout inputFieldLayContent;

  @NonNull
  public final MotionLayout root;

  @NonNull
  public final TextView placeholder;

  /**
   * background and inputFieldLayContent are both FrameLayouts, so swapping them compiles; argument
   * order alone keeps them apart.
   */
  public UiInputBinding(@NonNull View field, @NonNull ImageView inputFieldImgIcon,
      @NonNull FrameLayout background, @NonNull FrameLayout inputFieldLayContent,
      @NonNull MotionLayout root, @NonNull TextView placeholder) {
    this.field = field;
    this.inputFieldImgIcon = inputFieldImgIcon;
    this.background = background;
    this.inputFieldLayContent = inputFieldLayContent;
    this.root = root;
    this.placeholder = placeholder;
  }
}
