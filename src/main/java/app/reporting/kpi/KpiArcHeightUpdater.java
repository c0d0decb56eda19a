/*
 * Runnable that sets a KpiArcView's layout height to a stored float, then requests layout so the
 * new size is applied.
 */
package app.reporting.kpi;

import com.brabelia.horizonapp.reporting.widgets.kpi.views.KpiArcView;

import kotlin.jvm.internal.Intrinsics;

public final class KpiArcHeightUpdater implements Runnable {

    public final KpiArcView arcView;
    public final float height;

    public KpiArcHeightUpdater(KpiArcView arcView, float height) {
        this.arcView = arcView;
        this.height = height;
    }

    @Override
    public final void run() {
        KpiArcView view = this.arcView;
        float f = this.height;
        Intrinsics.checkNotNullParameter(view, "this$0");
        // The cast truncates toward zero: a height of 12.9f becomes 12 pixels.
        view.getLayoutParams().height = (int) f;
        view.requestLayout();
    }
}
