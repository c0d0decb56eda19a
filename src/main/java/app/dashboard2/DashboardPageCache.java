/*
 * Keeps saved fragment states for dashboard pages, keyed by page id, and hands them to a loader
 * that rebuilds the page. getPage looks up the state and passes it, or null when none is stored,
 * to the loader held in the listener delegate; with no loader set it returns null.
 */
package app.dashboard2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import dashboard.DashboardPageFragment;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class DashboardPageCache {

    public static final KProperty[] propertyDelegates;
    public final DelegateHolder listenerDelegate = new DelegateHolder((Object) null);
    /**
     * Insertion-ordered map from page id to saved state; the getter returns this map itself, so
     * callers add and remove states through it, and a repeated id replaces the earlier state.
     */
    public final Map<String, Fragment.SavedState> pageFragments = new LinkedHashMap<>();

    public final Map<String, Fragment.SavedState> getPageFragments() {
        return pageFragments;
    }

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DashboardPageCache.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/fragments/managers/DashboardPageCacheManager$DashboardPageCacheListener;");
        Objects.requireNonNull(Reflection.mutableProperty1(listenerProperty));
        properties[0] = listenerProperty;
        propertyDelegates = properties;
    }

    public final DashboardPageFragment getPage(String pageId) {
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        PageLoader listener = (PageLoader) listenerDelegate.getValue(propertyDelegates[0]);
        return listener == null ? null : listener.loadPage(pageId, pageFragments.get(pageId));
    }

    public interface PageLoader {
        public DashboardPageFragment loadPage(String pageId, Fragment.SavedState savedState);
    }
}
