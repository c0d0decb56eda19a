/*
 * Applies every animated Int value as the background color of the target's inner container.
 */
package ui.dialog2

import android.animation.ValueAnimator

class InnerContainerColorUpdater(private val target: BaseDialogWrapperFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        target.innerContainer.setBackgroundColor(animation.animatedValue as Int)
    }
}
