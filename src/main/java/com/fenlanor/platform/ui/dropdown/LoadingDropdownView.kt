/*
 * A drop-down field like DropdownView that also shows a looping Lottie progress animation in place
 * of the arrow while a new choice is handled. Taps open a DropdownDialog through the listener's
 * FragmentManager, and the view stays disabled until onDismiss. Picking a different id starts
 * progress, keeps the old id in previousId, updates the label and forwards the id to listener.
 * Progress does not stop by itself: toggleProgress must be called again to stop it and bring the
 * arrow back. The internal members let code in the same module make that call and read previousId.
 */
package com.fenlanor.platform.ui.dropdown

import android.animation.ValueAnimator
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
import com.airbnb.lottie.LottieAnimationView
import com.brabelia.horizonapp.R
import com.fenlanor.platform.ui.inputs.BaseInputField
import app.bar.BarColors.applyTextColor as applyTextColorRes
import util.ChartUtilsKt
import util.setAnimationColor
import util.tintRes

class LoadingDropdownView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseInputField(context, attrs, 0),
    View.OnClickListener, DropdownDialog.DialogListener {

    interface LoadingDropdownListener {
        fun getFragmentManager(): FragmentManager?
        fun onItemSelected(id: Int)
    }

    private val container = LinearLayout(context)
    private val label = TextView(context)
    private val arrowIcon = ImageView(ContextThemeWrapper(context, R.style.DS_Image_Icon))
    private val progressIcon = LottieAnimationView(context)

    // These fields are internal and this class has no setter method for items, so callers in the
    // module assign items directly.
    internal var items: List<DropdownItem> = mutableListOf()
    internal var placeholderText = ""
    internal var savedPlaceholder = ""
    var selectedId: Int = -1
        internal set
    // Holds the selection that was in effect before the last onItemSelected; it is -1 until then.
    internal var previousId: Int = -1
    internal var showPlaceholder = true

    var listener by DelegateHolder<LoadingDropdownListener?>(null)

    init {
        // Clone the ripple before changing its corner radius so the shared drawable stays untouched
        var rippleFg = ChartUtilsKt.wrapIndex(R.drawable.bg_ripple).getDrawable() as RippleDrawable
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

        // One LayoutParams instance is shared by the arrow and the progress icon, so a change to
        // it moves both.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                gravity = Gravity.CENTER_VERTICAL
                marginStart = ChartUtilsKt.wrapIndex(R.dimen.dim_inputFieldContentPaddingBetween).getDimensionPixelSize()
                marginEnd = ChartUtilsKt.wrapIndex(R.dimen.dim_inputFieldContentInsetHorizontal).getDimensionPixelSize()
            }

        arrowIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24)
        arrowIcon.layoutParams = layoutParams
        container.addView(arrowIcon)

        // Progress icon to replace the arrow when animating
        progressIcon.visibility = View.GONE
        progressIcon.setAnimation(R.raw.lottie_processing)
        progressIcon.setAnimationColor(ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor())
        // Loops until toggleProgress cancels it.
        progressIcon.repeatCount = ValueAnimator.INFINITE
        progressIcon.layoutParams = layoutParams
        container.addView(progressIcon)

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.DropdownView, 0, 0)
        showPlaceholder = attrArray.getBoolean(0, true)
        attrArray.recycle()

        val layout = inflateLayout(context, attrs, 0)
        savedPlaceholder = placeholderText
        layout.addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ChartUtilsKt.wrapIndex(R.dimen.dim_inputFieldHeight).getDimensionPixelSize()))

        state = FocusState.FOCUSED
    }

    internal fun updateSelection(id: Int) {
        // Unknown ids are ignored, leaving label and selectedId unchanged.
        val item = items.firstOrNull { it.id == id } ?: return
        label.text = item.text
        selectedId = item.id
    }

    override fun setPlaceholderText(text: String) {
        placeholderText = if (showPlaceholder) text else ""
        super.setPlaceholderText(placeholderText)
    }

    override fun onClick(v: View) {
        // With no listener or FragmentManager the tap is ignored and the view stays enabled.
        val fragManager = listener?.getFragmentManager() ?: return
        // Disabling removes the click listener so a second tap cannot stack dialogs; onDismiss
        // restores it.
        isEnabled = false
        DropdownDialog(placeholderText, selectedId, items).apply {
            listener = this@LoadingDropdownView
            show(fragManager)
        }
    }

    // Only the colors and the click listener change here; the ripple foreground stays set while
    // disabled.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            applyTextColorRes(R.color.ds_basePrimary, label)
            arrowIcon.tintRes(R.color.ds_icon)
            container.setOnClickListener(this)
        } else {
            applyTextColorRes(R.color.ds_baseTertiary, label)
            arrowIcon.tintRes(R.color.ds_baseTertiary)
            container.setOnClickListener(null)
        }
    }

    // Show progress, update the selection and trigger the callback when a different item is picked
    override fun onItemSelected(id: Int) {
        // Picking the current id again neither starts progress nor calls the listener.
        if (selectedId == id) return

        // Runs before the selection changes, and even when id is missing from items; then label
        // and selectedId stay put, previousId takes the current value and the listener still gets
        // the id.
        toggleProgress()

        previousId = selectedId
        updateSelection(id)
        listener?.onItemSelected(id)
    }

    // Toggle between the arrow and progress indicator
    internal fun toggleProgress() {
        // The animation state picks the direction: a call from rest plays it, and the next call
        // cancels it.
        if (progressIcon.isAnimating()) {
            progressIcon.cancelAnimation()
        } else {
            progressIcon.playAnimation()
        }

        // While only this method changes them, swapping keeps one icon shown: arrow VISIBLE and
        // progress GONE at start, reversed after one call and restored after two.
        val tmpVis = arrowIcon.visibility
        arrowIcon.visibility = progressIcon.visibility
        progressIcon.visibility = tmpVis
    }

    override fun onDismiss() {
        isEnabled = true
    }
}
