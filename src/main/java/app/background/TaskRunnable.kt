/*
 * Defers a dialog-closing step as a Runnable. The constructor stores the fragment with kind 1.
 * Later, run clears the dialog's focused view, sets the inner container's bottom margin to zero,
 * and then tells the fragment's base dialog container to dismiss.
 */
package app.background

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ui.dialog2.BaseDialogFragment

class TaskRunnable : Runnable {
    val kind: Int
    val target: Any

    constructor(page: BaseDialogFragment) {
        this.kind = 1
        this.target = page
    }

    override fun run() {
        // Only kind 1 has a branch; any other value makes run do nothing.
        when (this.kind) {
            1 -> {
                val baseDialogFragment = this.target as BaseDialogFragment
                val dialog: Dialog? = baseDialogFragment.getDialog()
                val currentFocus: View? = dialog?.getCurrentFocus()
                currentFocus?.clearFocus()
                val innerContainer: View = baseDialogFragment.innerContainer
                // The cast assumes the inner container's parent is a FrameLayout; any other params
                // type throws ClassCastException.
                val layoutParams =
                    innerContainer.getLayoutParams() as FrameLayout.LayoutParams

                layoutParams.bottomMargin = 0
                innerContainer.setLayoutParams(layoutParams as ViewGroup.LayoutParams)
                baseDialogFragment.getBaseDialogContainer().onDismiss()
            }

        }
    }
}
