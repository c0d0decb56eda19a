/*
 * Drives a collapsing header made of a title bar and an optional filter bar from RecyclerView
 * scroll events. onScrolled moves both bars by the scroll delta. Scrolling down hides the title
 * bar before the filter bar, and scrolling up brings them back in the reverse order. It also
 * raises the shadow once the list leaves its top. onScrollStateChanged then snaps partly hidden
 * bars to a shown or hidden position with a short animation. The filter bar, recycler view and
 * swipe refresh layout live in delegate holders keyed by the static property array, so they start
 * null and are set later through the setters.
 */
package app.dashboard2;

import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.fragments.views.DashboardBarView;
import com.brabelia.horizonapp.fragments.views.DashboardFilterBarView;

import delegates.DelegateHolder;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;

import java.util.Objects;

public final class DashboardBarScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Property references at indexes 0, 1 and 2 for the filter bar, recycler view and swipe
     * refresh delegates; each getter and setter passes the matching entry as the key.
     */
    public static final KProperty[] propertyDelegates;
    public static final Companion Companion = new Companion(null);
    /**
     * The animation duration and both elevations are read once at class load through wrapIndex;
     * the expanded elevation marks content scrolled under the bars, the collapsed one a list
     * resting at its top.
     */
    public static final long scrollDuration;
    public static final float expandedElevation;
    public static final float collapsedElevation;

    /**
     * Each holder starts with null, so getFilterBar and the other getters return null until their
     * setter runs.
     */
    public final DelegateHolder filterBarDelegate = new DelegateHolder((Object) null);
    public final DelegateHolder recyclerViewDelegate = new DelegateHolder((Object) null);
    public final DelegateHolder swipeRefreshDelegate = new DelegateHolder((Object) null);
    public final DashboardBarView barView;

    static {
        KProperty[] properties = new KProperty[3];
        MutablePropertyReference1Impl filterBarProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DashboardBarScrollListener.class), "filterBar",
                "getFilterBar()Lcom/brabelia/horizonapp/fragments/views/DashboardFilterBarView;");
        Objects.requireNonNull(Reflection.mutableProperty1(filterBarProperty));
        properties[0] = filterBarProperty;
        MutablePropertyReference1Impl recyclerViewProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DashboardBarScrollListener.class), "recyclerView",
                "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;");
        Objects.requireNonNull(Reflection.mutableProperty1(recyclerViewProperty));
        properties[1] = recyclerViewProperty;
        MutablePropertyReference1Impl swipeRefreshProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DashboardBarScrollListener.class), "swipeRefreshLayout",
                "getSwipeRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Objects.requireNonNull(Reflection.mutableProperty1(swipeRefreshProperty));
        properties[2] = swipeRefreshProperty;
        propertyDelegates = properties;
        scrollDuration = ChartUtilsKt.wrapIndex(R.integer.motion_dashboard_bar).getLongInteger();
        expandedElevation = ChartUtilsKt.wrapIndex(R.dimen.ev_bar).getDimension2();
        collapsedElevation = ChartUtilsKt.wrapIndex(R.dimen.ev_card).getDimension2();
    }

    public DashboardBarScrollListener(DashboardBarView barView) {
        this.barView = barView;
        // The title bar starts at the collapsed elevation, matching a list that has not yet
        // scrolled.
        barView.setElevation(collapsedElevation);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        float elevation;
        // Any positive vertical offset, even one pixel, counts as scrolled and gives the expanded
        // elevation.
        if (recyclerView.computeVerticalScrollOffset() > 0) {
            elevation = expandedElevation;
        } else {
            elevation = collapsedElevation;
        }
        // The lowest visible bar casts the shadow
        if (getFilterBar() != null) {
            FrameLayout filterBar = getFilterBar();
            if (filterBar != null) {
                filterBar.setElevation(elevation);
            }
        } else {
            barView.setElevation(elevation);
        }
        // Translations are negative upward: 0 shows a bar fully and -titleBarHeight hides the
        // title bar. distance is the inverse of dy, so a 12 px scroll down moves the bars up by
        // 12.
        float titleBarHeight = barView.getTitleBarHeight();
        float distance = -(float) dy;
        float minTranslation = -titleBarHeight;
        if (dy >= 0) {
            // Scrolling down: hide the title bar first, then the filter bar
            DashboardFilterBarView filterBar;
            // While the title bar is still partly shown, both bars move together and the title bar
            // is clamped at -titleBarHeight; e.g. a 56 px title bar at -50 with dy 12 reaches -62
            // and is clamped to -56.
            if (barView.getTranslationY() > minTranslation) {
                translateBars(distance);
                setMinTranslationY(barView, minTranslation);
                filterBar = getFilterBar();
                if (filterBar == null) {
                    return;
                }
            } else {
                // Once the title bar is fully hidden, only the filter bar keeps moving, down to
                // -(titleBarHeight + filter bar height), e.g. -104 for 56 and 48 px bars.
                filterBar = getFilterBar();
                if (filterBar == null) {
                    return;
                }
                minTranslation -= filterBar.getBarHeight();
                if (!(filterBar.getTranslationY() > minTranslation)) {
                    return;
                }
                filterBar.setTranslationY(filterBar.getTranslationY() + distance);
            }
            // In the first branch this clamps the filter bar at -titleBarHeight, so it stops just
            // under the hidden title bar until the next scroll step.
            setMinTranslationY(filterBar, minTranslation);
        } else {
            // Scrolling up: bring the filter bar back, then the title bar near the top
            DashboardFilterBarView filterBar = getFilterBar();
            // A filter bar hidden beyond the title bar comes back first, capped at -titleBarHeight
            // so it rests right under the hidden title bar.
            if (filterBar != null && filterBar.getTranslationY() < minTranslation) {
                filterBar.setTranslationY(filterBar.getTranslationY() + distance);
                setMaxTranslationY(filterBar, minTranslation);
            }
            // The title bar returns only while the list offset is below the title bar height, so
            // it reappears near the top of the content; both bars are capped at 0 so they do not
            // drift past their resting place.
            if (recyclerView.computeVerticalScrollOffset() < titleBarHeight) {
                translateBars(distance);
                setMaxTranslationY(barView, 0.0F);
                DashboardFilterBarView topFilterBar = getFilterBar();
                if (topFilterBar != null) {
                    setMaxTranslationY(topFilterBar, 0.0F);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        float titleBarHeight = barView.getTitleBarHeight();
        float minTranslation = -titleBarHeight;
        // 0 is RecyclerView's idle state; while dragging or settling, the bars stay where
        // onScrolled put them.
        if (newState == 0) {
            // When scrolling stops, snap the bars to fully shown or fully hidden
            DashboardFilterBarView filterBar;
            // A partly shown title bar snaps by its midpoint: with a 56 px title bar, -20 is above
            // -28 so both bars animate to 0, while -40 hides both at -56.
            if (barView.getTranslationY() > minTranslation) {
                if (barView.getTranslationY() > minTranslation / 2) {
                    animateTranslationY(barView, 0.0F);
                    DashboardFilterBarView shownFilterBar = getFilterBar();
                    if (shownFilterBar != null) {
                        animateTranslationY(shownFilterBar, 0.0F);
                    }
                } else {
                    animateTranslationY(barView, minTranslation);
                    filterBar = getFilterBar();
                    if (filterBar != null) {
                        animateTranslationY(filterBar, minTranslation);
                    }
                }
            } else {
                // With the title bar hidden, the filter bar's offset beyond it is compared with
                // half the title bar height: with 56 and 48 px bars, -70 gives -14, above -28, so
                // it returns to -56; -100 gives -44 and it hides fully at -104.
                filterBar = getFilterBar();
                if (filterBar != null) {
                    if (!(filterBar.getTranslationY() + titleBarHeight > minTranslation / 2)) {
                        minTranslation -= filterBar.getBarHeight();
                    }
                    animateTranslationY(filterBar, minTranslation);
                }
            }
            // Within 10 px of the top, both bars are shown whatever the snap above chose, so the
            // header is not left hidden over the first items.
            if (recyclerView.computeVerticalScrollOffset() < 10) {
                showBars();
            }
        }
    }

    /**
     * The filter bar starts at the collapsed elevation and the title bar is brought to front. With
     * a filter bar, the title bar gets a null outline provider, which on Android gives it no
     * outline and so no shadow. Without one, it uses the collapsed elevation and the background
     * outline and casts the shadow itself.
     */
    public final void setFilterBar(DashboardFilterBarView filterBar) {
        filterBarDelegate.setValue(propertyDelegates[0], filterBar);
        FrameLayout layout = getFilterBar();
        if (layout != null) {
            layout.setElevation(collapsedElevation);
        }
        barView.bringToFront();
        ViewGroup bar;
        ViewOutlineProvider provider;
        if (filterBar != null) {
            barView.setElevation(expandedElevation);
            bar = barView;
            provider = null;
        } else {
            barView.setElevation(collapsedElevation);
            bar = barView;
            provider = ViewOutlineProvider.BACKGROUND;
        }
        bar.setOutlineProvider(provider);
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerViewDelegate.getValue(propertyDelegates[1]);
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        recyclerViewDelegate.setValue(propertyDelegates[1], recyclerView);
    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        return (SwipeRefreshLayout) swipeRefreshDelegate.getValue(propertyDelegates[2]);
    }

    public final void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshDelegate.setValue(propertyDelegates[2], swipeRefreshLayout);
    }

    public final DashboardFilterBarView getFilterBar() {
        return (DashboardFilterBarView) filterBarDelegate.getValue(propertyDelegates[0]);
    }

    /**
     * Sums the title bar, page bar and filter bar heights, counting an absent filter bar as 0;
     * e.g. 56 + 40 + 48 = 144.
     */
    public final float getTotalBarHeight() {
        float titleBarHeight = barView.getTitleBarHeight();
        float height = barView.getPageBarHeight() + titleBarHeight;
        DashboardFilterBarView filterBar = getFilterBar();
        return height + (filterBar == null ? 0.0F : filterBar.getBarHeight());
    }

    public final void showBars() {
        animateTranslationY(barView, 0.0F);
        DashboardFilterBarView filterBar = getFilterBar();
        if (filterBar != null) {
            animateTranslationY(filterBar, 0.0F);
        }
    }

    public final void animateTranslationY(ViewGroup view, float translation) {
        // The view's property animator starts by itself, so no explicit start call is needed; it
        // runs over scrollDuration.
        view.animate().translationY(translation).setDuration(scrollDuration);
    }

    /**
     * Moves the title bar and, if set, the filter bar by the same delta so they stay stacked;
     * callers clamp afterwards.
     */
    public final void translateBars(float distance) {
        ViewGroup bar = barView;
        bar.setTranslationY(bar.getTranslationY() + distance);

        FrameLayout filterBar = getFilterBar();
        if (filterBar != null) {
            filterBar.setTranslationY(filterBar.getTranslationY() + distance);
        }
    }

    /**
     * Only raises a translation that is below min; used while hiding, so a bar does not pass its
     * fully hidden position.
     */
    public final void setMinTranslationY(ViewGroup view, float min) {
        if (view.getTranslationY() < min) {
            view.setTranslationY(min);
        }
    }

    /**
     * Only lowers a translation that is above max; used while showing, so a bar does not go past
     * its shown position.
     */
    public final void setMaxTranslationY(ViewGroup view, float max) {
        if (view.getTranslationY() > max) {
            view.setTranslationY(max);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
