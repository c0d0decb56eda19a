/*
 * Finishes a list slide animation in the dialog. When the animator ends, the list's horizontal
 * offset goes back to zero and the dialog's adapter is refreshed with its new rows. The optional
 * callback runs last.
 */
package app.daltenia;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final DalteNiaDialog dialog;
    public final Function0 onEnd;

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // reset the list position immediately before refreshing it
        ObjectAnimator resetAnimator = ObjectAnimator.ofFloat((RecyclerView) this.dialog.binding.recyclerView, "translationX", 0.0F);
        // A zero-duration animator applies the offset at once, so the refreshed rows appear
        // without any shift.
        resetAnimator.setDuration(0L);
        resetAnimator.start();
        this.dialog.refreshAdapter();
        Function0 callback = this.onEnd;
        if (callback != null) {
            callback.invoke();
        }

    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public AnimationEndListener(DalteNiaDialog dialog, Function0 onEnd) {
        this.dialog = dialog;
        this.onEnd = onEnd;
    }
}
