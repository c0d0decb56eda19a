/*
 * Binds a headline image tile and checks that its image view exists. The root is the tile itself
 * and the image is looked up under it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.brabelia.horizonapp.R;

/** Views of layout ui_headline_image_tile_layout, merged into the tile that is the root. */
public final class UiHeadlineImageTileLayoutBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageView imgImageTile;

  /**
   * The constructor does no check; bind is the path that verifies the image view is present.
   */
  public UiHeadlineImageTileLayoutBinding(@NonNull View root, @NonNull ImageView imgImageTile) {
    this.root = root;
    this.imgImageTile = imgImageTile;
  }

  @NonNull
  public static UiHeadlineImageTileLayoutBinding bind(@NonNull View root) {
    // A missing image view throws NullPointerException carrying the missing id's resource name, so
    // no binding holds a null image.
    ImageView imgImageTile = ViewBindings.findChildViewById(root, R.id.imgImageTile);
    if (imgImageTile == null) {
      String missingId = root.getResources().getResourceName(R.id.imgImageTile);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new UiHeadlineImageTileLayoutBinding(root, imgImageTile);
  }
}
