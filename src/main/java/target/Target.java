package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o3.j_2;

import r3.c_2;

import target.f_2;

import t3.b_2;

/**
 * Receives the result of a load of type R, and holds the request bound to it through getRequest
 * and setRequest.
 */
public interface Target<R> extends j_2 {
   void getSize(@NonNull f_2 cb);

   void onLoadStarted(@Nullable Drawable placeholder);

   void onLoadFailed(@Nullable Drawable errorDrawable);

   void onResourceReady(@NonNull R resource, @Nullable b_2<? super R> transition);

    c_2 getRequest();

   void removeCallback(@NonNull f_2 cb);

   void onLoadCleared(@Nullable Drawable placeholder);

   void setRequest(c_2 request);
}
