/*
 * Zeroes the bottom margin on the search page's root and sets the params back, which makes the
 * view lay itself out again without the keyboard gap.
 */
package app.background

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Posted by the dashboard search page when the keyboard hides: takes the keyboard's bottom margin
 * off the page's root container (R8 had merged it into TaskRunnable as kind 0).
 */
class SearchInsetResetTask(private val searchDrawerPage: DashboardSearchDrawerPage) : Runnable {

    override fun run() {
        // Throws if the page's binding is already null.
        val binding = searchDrawerPage.binding!!
        // Both casts assume the root is a ConstraintLayout inside a FrameLayout; any other layout
        // throws ClassCastException.
        val rootContainer: ConstraintLayout = binding.storeProvider as ConstraintLayout
        val layoutParams =
            rootContainer.getLayoutParams() as FrameLayout.LayoutParams
        layoutParams.bottomMargin = 0
        rootContainer.setLayoutParams(layoutParams as ViewGroup.LayoutParams)
    }
}
