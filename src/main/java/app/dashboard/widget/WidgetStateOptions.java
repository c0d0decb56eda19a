package app.dashboard.widget;

import app.animation.ChainedWidgetAnimator;

/**
 * Options passed to a widget state.
 */
public final class WidgetStateOptions {
    // bit i of the mask replaces the i-th argument with its default
    public WidgetStateOptions(boolean showContentImmediately, boolean preserveData, boolean animate, kotlin.jvm.functions.Function0 containerTweenFactory, int i) {
        // Example: i = 9 sets bits 1 and 8, so showContentImmediately turns false and the default
        // factory is used whatever was passed.
        showContentImmediately = ((i & 1) != 0) ? false : showContentImmediately;
        preserveData = ((i & 2) != 0) ? false : preserveData;
        animate = ((i & 4) != 0) ? false : animate;
        containerTweenFactory = ((i & 8) != 0) ? DefaultContainerTweenFactory.INSTANCE : containerTweenFactory;
        this.showContentImmediately = showContentImmediately;
        this.preserveData = preserveData;
        this.animate = animate;
        this.containerTweenFactory = containerTweenFactory;
    }

    public final boolean animate;
    public final boolean preserveData;
    public final boolean showContentImmediately;
    public final kotlin.jvm.functions.Function0<ChainedWidgetAnimator> containerTweenFactory;

}
