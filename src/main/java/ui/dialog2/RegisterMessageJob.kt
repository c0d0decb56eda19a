/*
 * Clears the container's keyboard focus view, waits 200 ms, sets the inner bottom margin to the
 * keyboard height, then calls onDismiss. The launcher runs this in lifecycleScope, so it stops
 * when that scope is cancelled.
 */
package ui.dialog2

import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.brimeza.ServiceRegistry

internal suspend fun BaseDialogFragment.registerMessageJob() {
    baseDialogContainer.setKeyboardFocusView(null)
    delay(200)
    (innerContainer.layoutParams as FrameLayout.LayoutParams).bottomMargin =
        ServiceRegistry.uiService.keyboardHeight.toInt()
    innerContainer.layoutParams = innerContainer.layoutParams
    baseDialogContainer.onDismiss()
}

/** Runs registerMessageJob in the fragment's lifecycle scope. */
fun BaseDialogFragment.launchRegisterMessageJob() {
    lifecycleScope.launch { registerMessageJob() }
}
