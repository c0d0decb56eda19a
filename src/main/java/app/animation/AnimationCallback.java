package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.WidgetViewHolder2;

/**
 * Animation of a widget that also listens to the lifecycle and updates of its own animator.
 */
public interface AnimationCallback extends
        Animator.AnimatorListener,
        Animator.AnimatorPauseListener,
        ValueAnimator.AnimatorUpdateListener {

    /**
     * Binds the widget and its state to the animation.
     */
    void bind(WidgetViewHolder2 widget, BaseWidgetState state);

    /**
     * Builds the animator that should be played over the widget.
     */
    Animator createAnimator();
}
