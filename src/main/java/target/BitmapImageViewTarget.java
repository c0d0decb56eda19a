/*
 * ImageViewTarget for bitmaps: setResource shows the bitmap with setImageBitmap, and a null
 * resource passes null to it.
 */
package target;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {

    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(@Nullable Bitmap resource) {
        view.setImageBitmap(resource);
    }

}
