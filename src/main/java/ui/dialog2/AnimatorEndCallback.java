/*
 * Animator listener that runs the given callback when an animation ends. Start, repeat and cancel
 * events only check that the animator is not null.
 */
package ui.dialog2;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndCallback implements Animator.AnimatorListener {
    public final Function0 callback;

    public AnimatorEndCallback(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation
        // still runs the callback.
        this.callback.invoke();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
