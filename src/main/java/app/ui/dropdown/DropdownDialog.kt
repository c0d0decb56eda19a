/*
 * A dialog that lists dropdown choices as tappable text rows, wired into BaseDialogFragment
 * through its header, content, footer and container hooks. The header is a DatePickerView, used
 * here only for its title and its action callback. The content is a vertical list inside a
 * ScrollView, and the footer is an empty FrameLayout. The caller sets listener before showing. The
 * dialog reports only through it and keeps no selection of its own.
 */
package app.ui.dropdown

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.platform.DeviceType
import com.brabelia.horizonapp.R
import net.brimeza.ServiceRegistry
import ui.dialog.DialogContainer
import ui.dialog.DialogSize
import ui.dialog.HorizontalAlignment
import ui.dialog.SizedDialogContainer
import ui.dialog.TopCornersDialogContainer
import ui.dialog2.BaseDialogFragment
import ui.header.DatePickerView
import util.ChartUtilsKt
import util.ViewListUtils

/**
 * The choice dialog of the dropdown fields: the items as rows under the field's placeholder as
 * title, the selected one in the accent colour. A tap on a row hands its id to the listener and
 * closes the dialog; however it closes, the listener is told so the field takes taps again.
 */
class DropdownDialog(
    private val title: String,
    private val selectedId: Int,
    private val items: List<DropdownItem>
) : BaseDialogFragment(), DialogContainer.DialogContainerListener, DatePickerView.Listener {

    /**
     * When a row is tapped, onItemSelected is called before closeDialog runs.
     */
    interface DialogListener {
        fun onItemSelected(id: Int)
        fun onDismiss()
    }

    var listener: DialogListener? = null

    fun show(fragmentManager: FragmentManager) = showDialog(fragmentManager)

    override fun getHeader(): ViewGroup = DatePickerView(requireContext()).apply {
        setTitle(title)
        setListener(this@DropdownDialog)
    }

    override fun getContent(): ViewGroup {
        val rows = LinearLayout(requireContext())
        rows.orientation = LinearLayout.VERTICAL
        // 16 dp of padding at the sides and half that, 8 dp, above and below each row.
        val padding = ViewListUtils.toIntDp(16)
        for (item in items) {
            val row = TextView(requireContext())
            row.setTextAppearance(R.style.DS_Typo_Body1)
            row.text = item.text
            // Only a row whose id equals selectedId is tinted. A selectedId that matches no item
            // leaves every row in the default colour, and items that share the id are all tinted.
            if (item.id == selectedId) {
                row.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor())
            }
            row.setPadding(padding, padding / 2, padding, padding / 2)
            row.setOnClickListener {
                listener?.onItemSelected(item.id)
                closeDialog()
            }
            rows.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return ScrollView(requireContext()).apply { addView(rows) }
    }

    override fun getFooter(): ViewGroup = FrameLayout(requireContext())

    override fun createBaseDialogContainer(): DialogContainer {
        // Phones get a container with rounded top corners; any other device type gets a small
        // centred one.
        val container = if (ServiceRegistry.instance.uiService.deviceType == DeviceType.PHONE) {
            TopCornersDialogContainer(requireContext(), true, true)
        } else {
            SizedDialogContainer(requireContext(), true, true, HorizontalAlignment.CENTER, DialogSize.SMALL)
        }
        // Without this, the container's dismiss requests would not reach onDismissRequested.
        container.setListener(this)
        return container
    }

    override fun onDismissRequested() = closeDialog()

    override fun onHeaderAction() = closeDialog()

    /**
     * listener may be null, and then the dismissal is not reported to anyone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
