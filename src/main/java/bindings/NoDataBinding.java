/*
 * Binds the ui_no_data_view views. bind looks up the image and the message under a root and wraps
 * them, and throws when either one is absent.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.brabelia.horizonapp.R;

/** Views of layout ui_no_data_view. */
public final class NoDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  public NoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception names the view that was missing; lblNoData
    // is looked up only after imgNoData is found.
    int id = R.id.imgNoData;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = R.id.lblNoData;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message != null) {
        // rootView must itself be a LinearLayout, otherwise this cast throws ClassCastException.
        return new NoDataBinding((LinearLayout) rootView, image, message);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
