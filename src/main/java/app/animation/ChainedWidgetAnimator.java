/*
 * Drives a widget's queued state transitions one at a time. onBind always binds the skeleton
 * animator, and binds the content animator and the optional extraAnimator only when the widget
 * shows content. startNextAnimation takes the next transition from the shared WidgetStateHolder
 * and records it as the current one. It then plays either the content sequence or the skeleton
 * crossfade, each followed by the delay from createAnimator2, in an AnimatorSet that reports back
 * to this object. When that set ends or is cancelled, onFinished resets the transition to NONE and
 * calls startNextAnimation again, so the chain continues until the queue is empty.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.WidgetStateHolder;
import app.dashboard.widget.WidgetStateTransition;
import app.dashboard.widget.WidgetViewHolder2;

public class ChainedWidgetAnimator extends AbstractWidgetAnimator<WidgetViewHolder2, BaseWidgetState> {

    public final SkeletonWidgetAnimator skeletonAnimator = new SkeletonWidgetAnimator();

    public final WidgetTweenAnimation contentAnimator = new WidgetTweenAnimation();
    /**
     * The set currently playing, or null between transitions; startNextAnimation uses it to decide
     * whether a new transition may start.
     */
    public AnimatorSet animatorSet;
    /**
     * Optional extra step, played between the content animation and the trailing delay when its
     * createAnimator returns non-null. It is bound only when content is shown.
     */
    public AnimationCallback extraAnimator;

    @Override
    public void onBind(WidgetViewHolder2 widget, @Nullable BaseWidgetState widgetState) {
        skeletonAnimator.bind(widget, widgetState);
        if (widget.isContentShown) {
            contentAnimator.bind(widget, widgetState);
            AnimationCallback animationCallback = this.extraAnimator;
            if (animationCallback != null) {
                animationCallback.bind(widget, widgetState);
            }
        }
    }


    @Override
    public Animator createAnimator() {
        // Returns null; this class builds its AnimatorSets in startNextAnimation instead of
        // exposing a single animator.
        return null;
    }

    @Override
    public void onFinished(Animator animator) {
        // Clearing the finished set lets startNextAnimation get past its running check.
        this.animatorSet = null;
        WidgetStateHolder widgetStateHolder;
        if (widgetState != null) {
            widgetStateHolder = widgetState.stateHolder;
        } else {
            widgetStateHolder = null;
        }
        if (widgetStateHolder != null) {
            widgetStateHolder.transition = WidgetStateTransition.NONE;
        }
        startNextAnimation();
    }

    @Override
    public void onStarted(Animator animator) {

    }

    @Override
    public void onUpdate(ValueAnimator animator, Object value) {

    }

    public void startNextAnimation() {
        AnimatorSet animatorSet = this.animatorSet;
        // A paused set is resumed first. A resumed set counts as running, so the check below then
        // returns without taking a new transition.
        if (kotlin.jvm.internal.Intrinsics.areEqual(animatorSet != null ? animatorSet.isPaused() : null, true)) {
            AnimatorSet animatorSet2 = this.animatorSet;
            if (animatorSet2 != null) {
                animatorSet2.resume();
            }
        }
        AnimatorSet animatorSet3 = this.animatorSet;
        // While a set is running, further transitions stay queued; they are taken only once
        // onFinished calls back here.
        if (kotlin.jvm.internal.Intrinsics.areEqual(animatorSet3 != null ? animatorSet3.isRunning() : null, true)) {
            return;
        }
        WidgetStateHolder widgetStateHolder;
        WidgetStateTransition widgetStateTransition;
        if (widgetState != null) {
            widgetStateHolder = widgetState.stateHolder;
        } else {
            widgetStateHolder = null;
        }

        if (widgetStateHolder == null) {
            widgetStateTransition = null;
        } else {
            // Take the next queued transition off the front of the queue
            widgetStateTransition = (WidgetStateTransition) CollectionsKt.firstOrNull(widgetStateHolder.transitions);
            if (widgetStateTransition != null) {
                widgetStateHolder.transitions.remove(widgetStateTransition);
            }
        }
        // With an empty queue the current transition becomes NONE rather than null, so readers of
        // the holder always see a defined value.
        if (widgetStateHolder != null) {
            if (widgetStateTransition == null) {
                widgetStateTransition = WidgetStateTransition.NONE;
            }
            widgetStateHolder.transition = widgetStateTransition;
        }
        // A null state or holder gives -1 and falls to default, so nothing plays. Ordinal 4 runs
        // the content sequence and ordinals 1, 2, 3 and 5 run the skeleton sequence. Any other
        // ordinal starts nothing and leaves animatorSet null, which ends the chain.
        switch (widgetStateTransition == null ? -1 : widgetStateTransition.ordinal()) {
            case 4:
                AnimatorSet contentAnimatorSet = new AnimatorSet();
                // This object is registered as both pause and main listener, so the end or cancel
                // of the set reaches onFinished and advances the queue.
                contentAnimatorSet.addPauseListener(this);
                contentAnimatorSet.addListener(this);
                AnimationCallback animationCallback = this.extraAnimator;
                Animator extraAnimation = animationCallback != null ? animationCallback.createAnimator() : null;
                if (extraAnimation == null) {
                    // Played in order: the content animation, then the delay. With an extra step
                    // the order is content, extra, delay.
                    Animator[] contentAnimators = {this.contentAnimator.createAnimator(), createAnimator2()};
                    contentAnimatorSet.playSequentially(contentAnimators);
                } else {
                    Animator[] contentWithExtraAnimators = {this.contentAnimator.createAnimator(), extraAnimation, createAnimator2()};
                    contentAnimatorSet.playSequentially(contentWithExtraAnimators);
                }
                this.animatorSet = contentAnimatorSet;
                contentAnimatorSet.start();
                break;
            case 1:
            case 2:
            case 3:
            case 5:
                AnimatorSet skeletonAnimatorSet = new AnimatorSet();
                skeletonAnimatorSet.addPauseListener(this);
                skeletonAnimatorSet.addListener(this);
                // The skeleton crossfade ends before the trailing delay, so its own onFinished
                // still sees the current transition. Only the end of the whole set resets it to
                // NONE.
                Animator[] skeletonAnimators = {this.skeletonAnimator.createAnimator(), createAnimator2()};
                skeletonAnimatorSet.playSequentially(skeletonAnimators);
                this.animatorSet = skeletonAnimatorSet;
                skeletonAnimatorSet.start();
                break;
            default:
        }
    }
}
