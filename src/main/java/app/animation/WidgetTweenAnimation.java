/*
 * Plays an animation that only waits for a delay and has no visual effect: the update, bind and
 * finish hooks are empty. Its one effect is in onStarted, which calls onBound on the widget holder
 * once the delay animator starts.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.brabelia.horizonapp.R;

import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.ViewUtilsKt;

import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.WidgetViewHolder2;

public final class WidgetTweenAnimation extends AbstractWidgetAnimator<WidgetViewHolder2, BaseWidgetState> {

    @Override
    public void onUpdate(ValueAnimator animation, Object type) {
        // No update needed, just a delay
    }

    @Override
    public void onBind(WidgetViewHolder2 type, BaseWidgetState state) {
        // Nothing to bind
    }

    @Override
    public void onFinished(Animator animation) {
        // Nothing to do
    }

    @Override
    public void onStarted(Animator animation) {
        // The holder is read from delegate slot properties[0]. When it is null, starting the
        // animation does nothing.
        WidgetViewHolder2 type = (WidgetViewHolder2) widgetDelegate.getValue(
                AbstractWidgetAnimator.properties[0]);
        if (type != null) {
            type.onBound();
        }
    }

    @Override
    public Animator createAnimator() {
        AnimatorSet chain = new AnimatorSet();
        // Animating from 0 to 1 just gives the animator something to run; the values are ignored
        // because onUpdate does nothing.
        ValueAnimator delayAnimator = ValueAnimator.ofFloat(0f, 1f);
        Intrinsics.checkNotNullExpressionValue(delayAnimator, "this");
        // Registers this object for the delay animator's events, which is how the start of the
        // delay reaches this class at all.
        ViewUtilsKt.addAllListeners(delayAnimator, this);
        // The delay length comes from the motion_widget_tween_delay integer resource.
        delayAnimator.setDuration(ChartUtilsKt.wrapIndex(R.integer.motion_widget_tween_delay).getInteger2());
        chain.playSequentially(delayAnimator);
        return chain;
    }
}
