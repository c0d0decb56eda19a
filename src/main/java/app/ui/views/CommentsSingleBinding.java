/*
 * Inflates the single-comment dialog layout and binds its close button, header, scrollable comment
 * area, value box and text fields. inflate looks up twelve children in a fixed order, leaves the
 * labeled block at the first one missing, and throws a NullPointerException naming that id. The
 * image, the extra view and the cast root must all be present and are passed to the constructor.
 * Only the root and ten of the children end up in fields.
 */
package app.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

import androidx.viewbinding.ViewBindings;

public final class CommentsSingleBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final ScrollView layCommentContainer;

  @NonNull
  public final LinearLayout layContentContainer;

  @NonNull
  public final ConstraintLayout layDialogHeader;

  @NonNull
  public final FrameLayout layValueContainer;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtCommentOuter;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtValue;

  /**
   * rootView and rootLayout receive the same root from inflate, and only the first is stored.
   * imageView6 and view4 are accepted without being kept.
   */
  public CommentsSingleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull ImageView imageView6,
      @NonNull ScrollView layCommentContainer, @NonNull FrameLayout rootLayout,
      @NonNull LinearLayout layContentContainer, @NonNull ConstraintLayout layDialogHeader,
      @NonNull FrameLayout layValueContainer, @NonNull TextView txtComment,
      @NonNull TextView txtCommentOuter, @NonNull TextView txtFooter, @NonNull TextView txtHeader,
      @NonNull TextView txtValue, @NonNull View view4) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.layCommentContainer = layCommentContainer;
    this.layContentContainer = layContentContainer;
    this.layDialogHeader = layDialogHeader;
    this.layValueContainer = layValueContainer;
    this.txtComment = txtComment;
    this.txtCommentOuter = txtCommentOuter;
    this.txtFooter = txtFooter;
    this.txtHeader = txtHeader;
    this.txtValue = txtValue;
  }

  @NonNull
  public static CommentsSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens by hand, so parent must be
    // non-null when attachToParent is true.
    View rootView = inflater.inflate(R.layout.model_comments_single, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Every lookup first writes its id, so a break leaves the id of the missing view for
    // getResourceName below. Because the lookups run in order, only the first missing view is
    // reported even when several are absent.
    missingId: {
      id = R.id.btnDialogClose;
      ImageButton btnDialogClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.layCommentContainer;
      ScrollView layCommentContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (layCommentContainer == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after the first three children are found.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.layContentContainer;
      LinearLayout layContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layContentContainer == null) {
        break missingId;
      }

      id = R.id.layDialogHeader;
      ConstraintLayout layDialogHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layDialogHeader == null) {
        break missingId;
      }

      id = R.id.layValueContainer;
      FrameLayout layValueContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layValueContainer == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtCommentOuter;
      TextView txtCommentOuter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCommentOuter == null) {
        break missingId;
      }

      id = R.id.txtFooter;
      TextView txtFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both the rootView and rootLayout parameters.
      return new CommentsSingleBinding(rootLayout, btnDialogClose, imageView6,
          layCommentContainer, rootLayout, layContentContainer, layDialogHeader, layValueContainer,
          txtComment, txtCommentOuter, txtFooter, txtHeader, txtValue, view4);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
