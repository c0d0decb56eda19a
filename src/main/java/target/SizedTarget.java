package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import r3.c_2;
import r3.i_2;

import target.f_2;

import v3.j_2;

/**
 * Uses Integer.MIN_VALUE as both width and height, and keeps whatever request it is given.
 */
public abstract class SizedTarget<T> implements Target<T> {
   public c_2 request;
   public final int width;
   public final int height;

   public SizedTarget() {
      // The message quotes the exact value passed, so the two must change together.
      if (!j_2.j(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
         throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
      }
      this.width = Integer.MIN_VALUE;
      this.height = Integer.MIN_VALUE;
   }

    @Override
    public final c_2 getRequest() {
        return request;
    }

   @Override
   public final void getSize(@NonNull f_2 cb) {
   }

   @Override
   public final void removeCallback(@NonNull f_2 cb) {
      ((i_2) cb).c(width, height);
   }

   @Override
   public void onLoadStarted(@Nullable Drawable placeholder) {
   }

   @Override
   public void onLoadFailed(@Nullable Drawable errorDrawable) {
   }

   @Override
   public void d() {
   }

   @Override
   public void k() {
   }

   @Override
   public void m() {
   }

    /**
     * Null is accepted, and getRequest then returns null.
     */
    @Override
    public final void setRequest(@Nullable c_2 request) {
        this.request = request;
    }
}
