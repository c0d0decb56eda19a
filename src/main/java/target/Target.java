/*
 * Contract for an image-load target built on Glide types. getSize tells the loader the wanted
 * size, the load and resource callbacks report progress, and setRequest and getRequest keep the
 * owning request. LifecycleListener adds start, stop and destroy.
 */
package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;



import com.bumptech.glide.request.transition.Transition;

public interface Target<R> extends LifecycleListener {
   void getSize(@NonNull SizeReadyCallback cb);

   void onLoadStarted(@Nullable Drawable placeholder);

   void onLoadFailed(@Nullable Drawable errorDrawable);

   void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    Request getRequest();

   void removeCallback(@NonNull SizeReadyCallback cb);

   void onLoadCleared(@Nullable Drawable placeholder);

   void setRequest(Request request);
}
