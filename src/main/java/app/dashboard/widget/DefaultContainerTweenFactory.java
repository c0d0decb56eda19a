/*
 * Default factory for widget animators: each invoke returns a new ChainedWidgetAnimator, so states
 * built from it never share one.
 */
package app.dashboard.widget;

import app.animation.ChainedWidgetAnimator;

public final class DefaultContainerTweenFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public DefaultContainerTweenFactory() {
        super(0);
    }

    public static final DefaultContainerTweenFactory INSTANCE = new DefaultContainerTweenFactory();

    @Override
    public Object invoke() {
        return new ChainedWidgetAnimator();
    }
}
