package ui.dropoff;

import app.animation.ChainedWidgetAnimator;

import app.collections.i_2;

public final class StateFactory extends i_2 implements bh.a_2 {
    public StateFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Each call returns a new chained animator carrying a fresh BarAnimator for the bar fill.
        ChainedWidgetAnimator animator = new ChainedWidgetAnimator();
        animator.extraAnimator = new BarAnimator();
        return animator;
    }

    public static final StateFactory INSTANCE = new StateFactory();
}
