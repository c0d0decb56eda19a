/*
 * Fixed per-widget options read by DataWidgetState; arguments flagged in the mask fall back to
 * their defaults.
 */
package app.dashboard.widget;

import app.animation.ChainedWidgetAnimator;

/**
 * Options passed to a widget state.
 */
public final class WidgetStateOptions {
    // bit i of the mask replaces the i-th argument with its default
    public WidgetStateOptions(boolean showContentImmediately, boolean shareable, boolean downloadable, kotlin.jvm.functions.Function0 containerTweenFactory, int i) {
        // For example, i = 9 sets bits 1 and 8: showContentImmediately becomes false and the
        // factory becomes DefaultContainerTweenFactory, while shareable and downloadable keep the
        // passed values.
        showContentImmediately = ((i & 1) != 0) ? false : showContentImmediately;
        shareable = ((i & 2) != 0) ? false : shareable;
        downloadable = ((i & 4) != 0) ? false : downloadable;
        containerTweenFactory = ((i & 8) != 0) ? DefaultContainerTweenFactory.INSTANCE : containerTweenFactory;
        this.showContentImmediately = showContentImmediately;
        this.shareable = shareable;
        this.downloadable = downloadable;
        this.containerTweenFactory = containerTweenFactory;
    }

    public final boolean downloadable;
    public final boolean shareable;
    public final boolean showContentImmediately;
    public final kotlin.jvm.functions.Function0<ChainedWidgetAnimator> containerTweenFactory;

}
