package app.module;

import android.content.Context;

import v2.g_2;

/**
 * Empty prepare, so subclasses override only the callbacks they need.
 */
public abstract class ModuleAdapter implements ModuleCallback {
    @Override
    public void prepare(Context context, v2.c_2 builder, g_2 dispatcher) { }
}
