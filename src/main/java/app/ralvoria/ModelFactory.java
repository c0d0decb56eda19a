package app.ralvoria;

import app.animation.ChainedWidgetAnimator;

import app.collections.i_2;

/**
 * Shared factory for the widget's animator.
 */
public final class ModelFactory extends i_2 implements bh.a_2 {
    public static final ModelFactory INSTANCE = new ModelFactory();

    public ModelFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ChainedWidgetAnimator chainedWidgetAnimator = new ChainedWidgetAnimator();
        chainedWidgetAnimator.extraAnimator = new BarGrowAnimator();
        return chainedWidgetAnimator;
    }
}
