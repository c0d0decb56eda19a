/*
 * Deprecated hook that receives a Context, the Glide instance and its Registry.
 */
package app.module;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface ModuleCallback {
    void prepare(Context context, com.bumptech.glide.Glide builder, Registry dispatcher);
}
