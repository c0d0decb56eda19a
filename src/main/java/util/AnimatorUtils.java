/*
 * The type bound is an intersection type, so Java accepts only an object that implements all three
 * listener interfaces, and that one object is added to all three lists.
 */
package util;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Attaches one listener to every callback list of a ValueAnimator: start/end/cancel/repeat, pause
 * and resume, and each frame's update.
 */
public final class AnimatorUtils {
    private AnimatorUtils() {
    }

    public static <L extends Animator.AnimatorListener & Animator.AnimatorPauseListener & ValueAnimator.AnimatorUpdateListener>
            void addListeners(ValueAnimator animator, L listener) {
        // Nothing here guards against registering the same listener twice, and undoing a
        // registration needs removeListener, removePauseListener and removeUpdateListener alike.
        animator.addListener(listener);
        animator.addPauseListener(listener);
        animator.addUpdateListener(listener);
    }

    /** The same as addListeners, under the name the KPI transition calls. */
    public static <L extends Animator.AnimatorListener & Animator.AnimatorPauseListener & ValueAnimator.AnimatorUpdateListener>
            void addAllListeners(ValueAnimator animator, L listener) {
        addListeners(animator, listener);
    }
}
