/*
 * An input field that shows the current choice of a list in a one-line label with a drop-down
 * arrow, inside the BaseInputField layout. Tapping the row asks listener for a FragmentManager and
 * opens a DropdownDialog over items. The view disables itself while that dialog is up and
 * re-enables in onDismiss. A pick comes back through onItemSelected, which updates the label and
 * selectedId before passing the id to listener. setItems loads the choices and, from the styled
 * showPlaceholder flag, keeps or blanks the placeholder text.
 */
package com.fenlanor.platform.ui.dropdown

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentManager
import delegates.DelegateHolder
import app.ui.radio.FocusState
import app.ui.dropdown.DropdownDialog
import app.ui.dropdown.DropdownItem
import com.brabelia.horizonapp.R
import com.fenlanor.platform.ui.inputs.BaseInputField
import app.bar.BarColors.applyTextColor as applyTextColorRes
import util.ChartUtilsKt
import util.tintRes

class DropdownView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseInputField(context, attrs, defStyle),
    View.OnClickListener, DropdownDialog.DialogListener {

    interface DropdownListener {
        fun getFragmentManager(): FragmentManager?
        fun onItemSelected(id: Int)
    }

    private val container = LinearLayout(context)
    private val label = TextView(context)
    private val arrowIcon = ImageView(ContextThemeWrapper(context, R.style.DS_Image_Icon))

    // setItems replaces this with a copy, so later changes to the caller's list are not seen.
    private var items: List<DropdownItem> = mutableListOf()
    private var placeholderText = ""
    private var savedPlaceholder = ""
    // Stays -1 until setItems runs; it can hold an id absent from items, since setItems assigns it
    // before the lookup.
    var selectedId: Int = -1
        private set
    private var showPlaceholder = true

    var listener by DelegateHolder<DropdownListener?>(null)

    init {
        // Clone the ripple before changing its corner radius so the shared drawable stays untouched
        var rippleFg = ChartUtilsKt.wrapIndex(R.drawable.bg_ripple).getDrawable() as RippleDrawable
        // CORNER_RADIUS is nullable; when it is null or the ripple cannot be cloned, the shared
        // ripple is used with its own corners.
        CORNER_RADIUS?.let { radius ->
            (rippleFg.constantState?.newDrawable() as? RippleDrawable)
                ?.let { cloned ->
                    (cloned.getDrawable(0) as GradientDrawable).cornerRadius = radius
                    rippleFg = cloned
                }
        }

        container.foreground = rippleFg
        container.setOnClickListener(this)
        container.orientation = LinearLayout.HORIZONTAL

        label.maxLines = 1
        label.ellipsize = TextUtils.TruncateAt.END
        label.setTextAppearance(R.style.DS_Typo_Body1)
        label.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                gravity = Gravity.CENTER_VERTICAL
                marginStart = ChartUtilsKt.wrapIndex(R.dimen.dim_inputFieldContentInsetHorizontal).getDimensionPixelSize()
                weight = 1f
            }
        container.addView(label)

        arrowIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24)
        arrowIcon.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                gravity = Gravity.CENTER_VERTICAL
                marginStart = ChartUtilsKt.wrapIndex(R.dimen.dim_inputFieldContentPaddingBetween).getDimensionPixelSize()
                marginEnd = ChartUtilsKt.wrapIndex(R.dimen.dim_inputFieldContentInsetHorizontal).getDimensionPixelSize()
            }
        container.addView(arrowIcon)

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.DropdownView, 0, 0)
        showPlaceholder = attrArray.getBoolean(0, true)
        attrArray.recycle()

        val layout = inflateLayout(context, attrs, defStyle)
        // Captures whatever placeholderText holds once inflateLayout has run, so setItems can
        // restore it after it has been blanked.
        savedPlaceholder = placeholderText
        layout.addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ChartUtilsKt.wrapIndex(R.dimen.dim_inputFieldHeight).getDimensionPixelSize()))

        state = FocusState.FOCUSED
    }

    fun setItems(items: List<DropdownItem>, selectedId: Int) {
        this.items = items.toList()
        this.selectedId = selectedId
        updateSelection(selectedId)
        // With showPlaceholder true the saved text comes back; otherwise the current text is saved
        // first and the field gets an empty placeholder.
        setPlaceholderText(
            if (showPlaceholder) {
                savedPlaceholder
            } else {
                savedPlaceholder = placeholderText
                ""
            }
        )
    }

    private fun updateSelection(id: Int) {
        // An id not in items leaves label and selectedId as they are, e.g. items with ids 3 and 5
        // and id 7 change nothing.
        val item = items.firstOrNull { it.id == id } ?: return
        label.text = item.text
        selectedId = item.id
    }

    override fun setPlaceholderText(text: String) {
        // Blanked while showPlaceholder is false, which also empties the text handed to
        // DropdownDialog in onClick.
        placeholderText = if (showPlaceholder) text else ""
        super.setPlaceholderText(placeholderText)
    }

    override fun onClick(v: View) {
        // Without a listener or FragmentManager the tap does nothing and the view stays enabled.
        val fragManager = listener?.getFragmentManager() ?: return
        // Disabling first drops the click listener and ripple so a second tap cannot open another
        // dialog; only onDismiss turns them back on.
        isEnabled = false
        DropdownDialog(placeholderText, selectedId, items).apply {
            listener = this@DropdownView
            show(fragManager)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            applyTextColorRes(R.color.ds_basePrimary, label)
            arrowIcon.tintRes(R.color.ds_icon)
            container.setOnClickListener(this)
            // A fresh clone is built on each enable because disabling set the foreground to null.
            container.foreground = (ChartUtilsKt.wrapIndex(R.drawable.bg_ripple).getDrawable() as RippleDrawable).let { rippleFg ->
                CORNER_RADIUS?.let { radius ->
                    (rippleFg.constantState?.newDrawable() as? RippleDrawable)
                        ?.let { cloned ->
                            (cloned.getDrawable(0) as GradientDrawable).cornerRadius = radius
                            cloned
                        }
                } ?: rippleFg
            }
        } else {
            applyTextColorRes(R.color.ds_baseTertiary, label)
            arrowIcon.tintRes(R.color.ds_baseTertiary)
            container.setOnClickListener(null)
            container.foreground = null
        }
    }

    // The id is forwarded even when it is not in items, in which case the label keeps its old
    // text.
    override fun onItemSelected(id: Int) {
        updateSelection(id)
        listener?.onItemSelected(id)
    }

    override fun onDismiss() {
        isEnabled = true
    }
}
