/*
 * Shows one event's text and ID in a dialog whose container, header, body and footer come from
 * BaseDialogFragment overrides. Its single footer action copies the ID to the clipboard. The
 * fragment registers itself as listener on the container, header and footer, so their callbacks
 * return here. Back requests are ignored, while both dismiss callbacks end in removeAndDismiss.
 * The three strings are copied from EventDetails at construction and read only when views are
 * built or the action fires.
 */
package app.event

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.platform.DeviceType
import app.ui.dialog.ActionDialogFooter
import app.banner.EventDetails
import ui.header.DatePickerView
import com.brabelia.horizonapp.R
import net.brimeza.ServiceRegistry
import ui.dialog.DialogContainer
import ui.dialog.DialogSize
import ui.dialog.HorizontalAlignment
import ui.dialog.PhoneActionSheet
import ui.dialog.SizedDialogContainer
import ui.dialog2.BaseDialogFragment
import util.ViewListUtils
import util.ChartUtilsKt.wrapString

class EventInfoSheet(holder: EventDetails) : BaseDialogFragment(), DialogContainer.DialogContainerListener,
    ActionDialogFooter.ActionListener, DatePickerView.HeaderListener {
    val eventId: String
    val title: String
    val text: String

    /**
     * Empty body: a back request neither dismisses nor navigates.
     */
    override fun onBackRequest() {}

    init {
        this.eventId = holder.eventId
        this.title = holder.title
        this.text = holder.text
    }

    override fun createBaseDialogContainer(): DialogContainer {
        val dialogContainer: DialogContainer
        // Phones get an action sheet; every other device type gets a small, centred sized
        // container.
        if (ServiceRegistry.uiService.deviceType === DeviceType.PHONE) {
            dialogContainer = PhoneActionSheet(requireContext(), true, false)
        } else {
            dialogContainer = SizedDialogContainer(
                requireContext(),
                true,
                false,
                HorizontalAlignment.CENTER,
                DialogSize.SMALL
            )
        }
        val dialogContainer1 = dialogContainer
        dialogContainer1.setListener(this)
        return dialogContainer1
    }

    override fun getContent(): ViewGroup
        {
            val baseContainget = LinearLayout(this.requireContext())
            baseContainget.setOrientation(LinearLayout.VERTICAL)
            val textView = TextView(this.requireContext())
            textView.setTextAppearance(R.style.DS_Typo_Body2)
            textView.setText(this.text)
            val layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The body text gets only 16dp side margins; the ID line below adds an 8dp top gap as
            // well.
            layoutParams.setMarginStart(ViewListUtils.toIntDp(16))
            layoutParams.setMarginEnd(ViewListUtils.toIntDp(16))
            baseContainget.addView(textView, layoutParams as ViewGroup.LayoutParams)
            val eventIdTextView = TextView(this.requireContext())
            eventIdTextView.setTextAppearance(R.style.DS_Typo_Body2)
            eventIdTextView.setText("Event ID: " + this.eventId)
            val eventIdLayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            eventIdLayoutParams.topMargin = (ViewListUtils.toIntDp(8))
            eventIdLayoutParams.setMarginStart(ViewListUtils.toIntDp(16))
            eventIdLayoutParams.setMarginEnd(ViewListUtils.toIntDp(16))
            baseContainget.addView(eventIdTextView, eventIdLayoutParams as ViewGroup.LayoutParams)
            return baseContainget
        }

    /**
     * The index is not checked: the footer holds one action, id 0, so any selection copies the
     * event ID.
     */
    override fun onActionSelected(index: Int) {
        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is empty; only the event ID goes in as plain text.
        val clipData = ClipData.newPlainText("", this.eventId)
        clipboardManager.setPrimaryClip(clipData)
    }

    override fun getHeader(): ViewGroup =
        DatePickerView(this.requireContext()).also {
            it.setTitle(this.title)
            it.setListener(this)
        }

    override fun getFooter(): ViewGroup =
        ActionDialogFooter(this.requireContext()).also {
            // The action is added before rebuildButtons is called, and the listener is attached
            // last.
            it.addAction(0, wrapString("dialog_copy_to_clipboard").resolve(), false)
            it.rebuildButtons()
            it.setListener(this)
        }

    override fun onDismissRequest() {
        this.removeAndDismiss()
    }

    /**
     * Sends this callback through onDismissRequest, so both dismiss callbacks end in
     * removeAndDismiss.
     */
    override fun onDismissRequested() = onDismissRequest()
}
