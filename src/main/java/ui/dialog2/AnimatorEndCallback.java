package ui.dialog2;

import android.animation.Animator;

import bh.a_2;

import q8.b_2;

/**
 * Only the end of an animation runs the callback. A cancelled animation still gets onAnimationEnd
 * after onAnimationCancel, so the callback runs then as well.
 */
public final class AnimatorEndCallback implements Animator.AnimatorListener {
    public final a_2 callback;

    public AnimatorEndCallback(a_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        b_2.e(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        b_2.e(animator, "animator");
        this.callback.invoke();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        b_2.e(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        b_2.e(animator, "animator");
    }
}
