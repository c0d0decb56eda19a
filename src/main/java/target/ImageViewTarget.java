package target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import target.h_2;

import t3.b_2;

public abstract class ImageViewTarget<Z> extends h_2<ImageView, Z> {
   @Nullable
   public Animatable animatable;

   public ImageViewTarget(ImageView view) {
      super(view);
   }

   public abstract void setResource(@Nullable Z resource);

   /**
    * Clears the view through setResource(null) first, then shows the placeholder.
    */
   public void onLoadStarted(@Nullable Drawable placeholder) {
      this.setResourceInternal(null);
      this.o.setImageDrawable(placeholder);
   }

   public void onLoadFailed(@Nullable Drawable errorDrawable) {
      this.setResourceInternal(null);
      this.o.setImageDrawable(errorDrawable);
   }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable b_2<? super Z> transition) {
        this.setResourceInternal(resource);
    }

    /**
     * An Animatable resource is started as soon as it is shown. Any other resource clears the
     * stored reference, so k and d then do nothing.
     */
    public final void setResourceInternal(@Nullable Z resource) {
      this.setResource(resource);
      if (resource instanceof Animatable) {
         this.animatable = (Animatable)resource;
         this.animatable.start();
      } else {
         this.animatable = null;
      }

   }

   @Override
   public void onLoadCleared(@Nullable Drawable placeholder) {
      p.a();
      // Stop the animation before clearing, because setResourceInternal(null) drops the reference
      // without stopping it.
      if (this.animatable != null) {
         this.animatable.stop();
      }

      this.setResourceInternal(null);
      this.o.setImageDrawable(placeholder);
   }

   @Override
   public void k() {
      if (this.animatable != null) {
         this.animatable.start();
      }

   }

    @Override
    public void d() {
        if (this.animatable != null) {
            this.animatable.stop();
        }
    }
}
