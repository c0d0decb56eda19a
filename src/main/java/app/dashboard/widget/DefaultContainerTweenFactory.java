package app.dashboard.widget;

import app.animation.ChainedWidgetAnimator;

public final class DefaultContainerTweenFactory extends ch.i_2 implements bh.a_2 {
    public DefaultContainerTweenFactory() {
        super(0);
    }

    public static final DefaultContainerTweenFactory INSTANCE = new DefaultContainerTweenFactory();

    @Override
    public Object invoke() {
        // A new animator on every call, so states built with this factory never share one.
        return new ChainedWidgetAnimator();
    }
}
