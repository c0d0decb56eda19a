/*
 * Builds the help dialog from the parts BaseDialogFragment asks for: a titled header, padded help
 * text and an empty footer. The fragment listens to both the container and the header, so a header
 * action and a container dismiss request both end in closeDialog().
 */
package app.help

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.platform.DeviceType
import com.brabelia.horizonapp.R
import net.brimeza.ServiceRegistry
import ui.dialog.ConfigurableDialogContainer
import ui.dialog.DialogContainer
import ui.dialog.DialogSize
import ui.dialog.HorizontalAlignment
import ui.dialog.SimpleDialogContainer
import ui.dialog2.BaseDialogFragment
import ui.header.DatePickerView

/**
 * The drawer's help: a titled dialog with a short guide to the app's menu. Phones get the plain
 * full-screen container, other devices a centred small one; any dismiss request closes it.
 */
class HelpDialog : BaseDialogFragment(), DialogContainer.DialogContainerListener, DatePickerView.Listener {

    override fun createBaseDialogContainer(): DialogContainer {
        // The device type is read each time a container is created; phones get
        // SimpleDialogContainer and every other device gets the centred small configurable one.
        val container =
            if (ServiceRegistry.uiService.deviceType == DeviceType.PHONE) SimpleDialogContainer(requireContext())
            else ConfigurableDialogContainer(requireContext(), HorizontalAlignment.CENTER, DialogSize.SMALL)
        container.setListener(this)
        return container
    }

    override fun getHeader(): ViewGroup {
        val header = DatePickerView(requireContext())
        header.setTitle(getString(R.string.help_title))
        header.setListener(this)
        return header
    }

    override fun getContent(): ViewGroup {
        val layout = FrameLayout(requireContext())
        val text = TextView(requireContext())
        text.setTextAppearance(R.style.DS_Typo_Body1)
        text.text = getString(R.string.help_info)
        // Converts 16 dp to pixels and truncates; at density 2.75 this gives 44.
        val padding = (16 * resources.displayMetrics.density).toInt()
        // There is no top padding, so the text sits directly under the header.
        text.setPadding(padding, 0, padding, padding)
        layout.addView(text, FrameLayout.LayoutParams(-1, -2))
        return layout
    }

    /**
     * An empty FrameLayout, so the dialog has no footer content.
     */
    override fun getFooter(): ViewGroup = FrameLayout(requireContext())

    override fun onHeaderAction() = onDismissRequested()

    override fun onDismissRequested() {
        closeDialog()
    }
}
