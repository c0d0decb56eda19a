/*
 * On each animation frame, rebuilds the dialog container's background from the animator's current
 * Int value.
 */
package app.sdk.content

import android.animation.ValueAnimator

class DialogAnimationListener(
  val dialog: SdkContentWrapper
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    with(dialog.baseDialogContainer) {
      background = createBackground(animator.animatedValue as Int)
    }
  }
}
