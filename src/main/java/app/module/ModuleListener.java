/*
 * Deprecated hook that receives a Context and a GlideBuilder for configuring Glide.
 */
package app.module;

import android.content.Context;

@Deprecated
public interface ModuleListener {
    void configure(Context context, com.bumptech.glide.GlideBuilder builder);
}
