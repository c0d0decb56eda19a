/*
 * Makes RecyclerView smooth scrolls end with the target item centred: smoothScrollToPosition
 * starts a CenterSmoothScroller aimed at the position, which measures from the item's centre to
 * the visible area's centre and travels more slowly per pixel than LinearSmoothScroller's default.
 */
package com.fenlanor.platform.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int pos) {
        Intrinsics.checkNotNullParameter(state, "state");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
        CenterSmoothScroller scroller = new CenterSmoothScroller(context);
        scroller.setTargetPosition(pos);
        startSmoothScroll(scroller);
    }

    public static final class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: an item spanning 100..200 in a box 0..1000 gives centres 150 and 500, so
            // the result 350 moves the item until the two centres meet; snapPreference is ignored.
            int viewHalf = (viewEnd - viewStart) / 2 + viewStart;
            int boxHalf = (boxEnd - boxStart) / 2 + boxStart;
            return boxHalf - viewHalf;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics metrics) {
            Intrinsics.checkNotNull(metrics);
            // Milliseconds per pixel: at 160 dpi this is 0.625 ms, so a 1000 px scroll takes about
            // 625 ms.
            return 100.f / metrics.densityDpi;
        }
    }

}
