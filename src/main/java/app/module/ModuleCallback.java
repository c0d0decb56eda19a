package app.module;

import android.content.Context;

import v2.g_2;

@Deprecated
public interface ModuleCallback {
    /**
     * Gets the context, a builder and a dispatcher; ModuleAdapter does nothing here.
     */
    void prepare(Context context, v2.c_2 builder, g_2 dispatcher);
}
