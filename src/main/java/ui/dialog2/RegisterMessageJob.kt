package ui.dialog2

import android.widget.FrameLayout
import net.brimeza.ServiceRegistry
import util.delay

internal suspend fun BaseDialogFragment.registerMessageJob() {
    baseDialogContainer.setKeyboardFocusView(null)
    delay(200)
    (innerContainer.layoutParams as FrameLayout.LayoutParams).bottomMargin =
        ServiceRegistry.getUiService().keyboardHeight().toInt()
    // Reassigning the same params object applies the mutated margin through a layout request.
    innerContainer.layoutParams = innerContainer.layoutParams
    baseDialogContainer.onDismiss()
}
