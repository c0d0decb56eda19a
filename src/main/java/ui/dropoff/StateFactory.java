/*
 * Zero-argument function, shared through INSTANCE, that on each call builds a chained widget
 * animator with a new BarAnimator as its extra animator.
 */
package ui.dropoff;

import app.animation.ChainedWidgetAnimator;

import kotlin.jvm.internal.Lambda;

public final class StateFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public StateFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        ChainedWidgetAnimator animator = new ChainedWidgetAnimator();
        animator.extraAnimator = new BarAnimator();
        return animator;
    }

    public static final StateFactory INSTANCE = new StateFactory();
}
