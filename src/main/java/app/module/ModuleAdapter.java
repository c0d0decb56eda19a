/*
 * Supplies an empty prepare callback so subclasses only override the hooks they need.
 */
package app.module;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class ModuleAdapter implements ModuleCallback {
    @Override
    public void prepare(Context context, com.bumptech.glide.Glide builder, Registry dispatcher) { }
}
