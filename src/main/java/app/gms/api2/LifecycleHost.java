/*
 * Declares how a LifecycleCallback is added under a string key and how one is fetched back by key
 * and expected class; the lookup may return null.
 */
package app.gms.api2;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleHost {
    void addCallback(@RecentlyNonNull String str, @RecentlyNonNull LifecycleCallback lifecycleCallback);

    @RecentlyNullable
    <T extends LifecycleCallback> T getCallback(@RecentlyNonNull String str, @RecentlyNonNull Class<T> cls);
}
