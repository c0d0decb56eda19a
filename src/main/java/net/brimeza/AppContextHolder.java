/*
 * Static, process-wide slots for an application Context and one boolean flag.
 */
package net.brimeza;

import android.content.Context;

public final class AppContextHolder {
    public static Context appContext;
    public static boolean initialized;
}
