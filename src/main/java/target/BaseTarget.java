/*
 * Deprecated base target with empty handlers for load start, start, stop and destroy; the rest of
 * Target is left to subclasses.
 */
package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

@Deprecated
public abstract class BaseTarget<Z> implements Target<Z> {
   public void onLoadStarted(@Nullable Drawable placeholder) {
   }

   public void onStop() {
   }

   public void onStart() {
   }

   public void onDestroy() {
   }
}
