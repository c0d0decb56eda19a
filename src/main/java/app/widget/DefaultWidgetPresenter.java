/*
 * Widget component for the default widget model whose content and skeleton hooks only check their
 * container for null and add no views, so the container stays as the host provides it in both the
 * loaded and loading states.
 */
package app.widget;

import android.widget.FrameLayout;

import app.dashboard.widget.BaseWidgetComponent;
import app.dashboard.widget.BaseWidgetState;
import app.ui.views.WidgetHost;

import com.brabelia.horizonapp.generated.widgets.DefaultWidgetCdl;
import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultWidgetPresenter extends BaseWidgetComponent<DefaultWidgetCdl, BaseWidgetState> {

    public DefaultWidgetPresenter(WidgetHost ui) {
        super(ui);
    }

    @Override
    public void populateContent(FrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");
    }

    @Override
    public void showSkeleton(ShimmerFrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");
    }
}
