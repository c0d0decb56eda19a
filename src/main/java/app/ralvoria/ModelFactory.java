/*
 * A zero-argument function whose one shared instance builds a new ChainedWidgetAnimator, with a
 * BarGrowAnimator set as its extra animator, each time it is invoked.
 */
package app.ralvoria;

import app.animation.ChainedWidgetAnimator;

import kotlin.jvm.internal.Lambda;

public final class ModelFactory extends Lambda implements kotlin.jvm.functions.Function0 {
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
