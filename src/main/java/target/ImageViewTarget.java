/*
 * Shows a loaded resource in an ImageView through Glide's ViewTarget. Subclasses supply
 * setResource, and every path that changes the image calls setResourceInternal. That method also
 * starts the resource when it is Animatable and keeps it, so lifecycle stop and start can pause
 * and resume it. On load start, failure and clear, the resource is dropped and the given drawable
 * is shown in its place.
 */
package target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ViewTarget;

import com.bumptech.glide.request.transition.Transition;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
   @Nullable
   public Animatable animatable;

   public ImageViewTarget(ImageView view) {
      super(view);
   }

   public abstract void setResource(@Nullable Z resource);

   public void onLoadStarted(@Nullable Drawable placeholder) {
      // Setting null first also clears animatable; the placeholder drawable then replaces the
      // image in the view.
      this.setResourceInternal(null);
      this.view.setImageDrawable(placeholder);
   }

   public void onLoadFailed(@Nullable Drawable errorDrawable) {
      this.setResourceInternal(null);
      this.view.setImageDrawable(errorDrawable);
   }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        this.setResourceInternal(resource);
    }

    public final void setResourceInternal(@Nullable Z resource) {
      this.setResource(resource);
      // A null resource fails the instanceof test, so clearing the resource always clears
      // animatable too.
      if (resource instanceof Animatable) {
         this.animatable = (Animatable)resource;
         this.animatable.start();
      } else {
         this.animatable = null;
      }

   }

   @Override
   public void onLoadCleared(@Nullable Drawable placeholder) {
      super.onLoadCleared(placeholder);
      // Stopped here because setResourceInternal(null) only drops the reference and does not stop
      // the animation.
      if (this.animatable != null) {
         this.animatable.stop();
      }

      this.setResourceInternal(null);
      this.view.setImageDrawable(placeholder);
   }

   @Override
   public void onStart() {
      if (this.animatable != null) {
         this.animatable.start();
      }

   }

    @Override
    public void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }
    }
}
