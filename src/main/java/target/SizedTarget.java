/*
 * A target that always asks Glide for the original size. Width and height are fixed to
 * Integer.MIN_VALUE, Glide's SIZE_ORIGINAL, and getSize reports them at once. Beyond storing the
 * request, the load and lifecycle callbacks are empty, and onResourceReady and onLoadCleared are
 * left to subclasses.
 */
package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;



import com.bumptech.glide.util.Util;

public abstract class SizedTarget<T> implements Target<T> {
   public Request request;
   public final int width;
   public final int height;

   public SizedTarget() {
      // Util.isValidDimensions accepts Integer.MIN_VALUE as SIZE_ORIGINAL, so this check passes
      // every time.
      if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
         throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
      }
      this.width = Integer.MIN_VALUE;
      this.height = Integer.MIN_VALUE;
   }

    @Override
    public final Request getRequest() {
        return request;
    }

   @Override
   public final void getSize(@NonNull SizeReadyCallback cb) {
      ((SizeReadyCallback) cb).onSizeReady(width, height);
   }

   /**
    * Nothing to remove, because getSize answers synchronously and keeps no callback.
    */
   @Override
   public final void removeCallback(@NonNull SizeReadyCallback cb) {
   }

   @Override
   public void onLoadStarted(@Nullable Drawable placeholder) {
   }

   @Override
   public void onLoadFailed(@Nullable Drawable errorDrawable) {
   }

   @Override
   public void onStop() {
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onDestroy() {
   }

    @Override
    public final void setRequest(@Nullable Request request) {
        this.request = request;
    }
}
