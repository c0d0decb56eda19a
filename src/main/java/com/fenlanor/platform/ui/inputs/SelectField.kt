/*
 * A tap-to-choose input that shows a selected text in one ellipsized line beside a clear button,
 * inside the layout of BaseInputField. Tapping the row tells listener onFieldClicked, and the
 * clear button empties selectedValue before telling listener onClear. Every value change goes
 * through showText, which sets the focus state from whether the text is empty, shows or hides the
 * clear button and resets the border. setEnabled, setClearVisible and setError rebuild the button
 * or border from clearVisible, isEnabled and the current value.
 */
package com.fenlanor.platform.ui.inputs

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.bar.BarColors
import com.brabelia.horizonapp.R
import com.fenlanor.platform.ui.button.ImageButton
import delegates.DelegateHolder
import app.ui.radio.FieldState
import app.ui.radio.FocusState
import util.ChartUtilsKt
import util.dpPx

/**
 * Only null attrs reach the base class, so icon and placeholder come only from setIcon and
 * setPlaceholderText.
 */
class SelectField @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseInputField(context, null, defStyleAttr), View.OnClickListener, ImageButton.ActionListener {

  /**
   * The row holding the text and the clear button. It carries the ripple foreground and the click
   * listener, so the whole row is the tap target.
   */
  private val container = LinearLayout(context)
  private val valueText = TextView(context)
  private val clearButton = ImageButton(context, null)
  /**
   * The caller's choice for the clear button. It is kept apart from the button's visibility, which
   * also depends on the value and the enabled state.
   */
  private var clearVisible = true

  /**
   * showText runs before the backing field changes, so selectedValue still holds the old value
   * inside it.
   */
  var selectedValue = ""
    set(value) {
      // Setting "Paris" on an enabled field sets state FOCUSED and, with clearVisible, shows the
      // clear button; setting "" sets NORMAL and hides it.
      showText(value)
      field = value
    }

  private val listenerDelegate = DelegateHolder<ActionListener?>(null)
  /**
   * Starts null, and the safe calls in onClick and onAction make taps and clears do nothing until
   * a listener is set.
   */
  var listener by listenerDelegate

  init {
    // Copy the ripple so its mask can get rounded corners without changing the shared drawable
    val shape = (ChartUtilsKt.wrapIndex(R.drawable.bg_ripple).getDrawable() as RippleDrawable).let { drawable ->
      CORNER_RADIUS?.let { radius ->
        drawable.constantState
          ?.newDrawable()
          ?.let { it as? RippleDrawable }
          ?.apply {
            (getDrawable(0) as GradientDrawable).apply {
              // Layer 0 of the copy must be a GradientDrawable, or this cast throws. Without a
              // copy, the shared ripple is used unrounded.
              cornerRadius = radius
            }
          }
      } ?: drawable
    }

    container.apply {
      foreground = shape
      setOnClickListener(this@SelectField)
      orientation = LinearLayout.HORIZONTAL
    }

    valueText.apply {
      maxLines = 1
      ellipsize = TextUtils.TruncateAt.END
      setTextAppearance(R.style.DS_Typo_Body1)
    }
    container.addView(valueText, LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
      gravity = Gravity.CENTER_VERTICAL
      // Weight 1 gives the text all width the clear button leaves, and long values end in an
      // ellipsis.
      weight = 1f
    })

    clearButton.apply {
      setIcon(R.drawable.ic_cancel_black_24dp)
      setButtonSize(36.dpPx)
      // Shown only once showText gets a non-empty value on an enabled field, or when
      // setClearVisible(true) runs while the field is enabled.
      visibility = View.GONE
      listener = this@SelectField
    }
    container.addView(clearButton, LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
      gravity = Gravity.CENTER_VERTICAL
    })


    // inflateLayout must run before showText and updateMargins, which read the binding.
    inflateLayout(context, null, defStyleAttr).addView(container, FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      ChartUtilsKt.wrapIndex(R.dimen.dim_inputFieldHeight).getDimensionPixelSize()
    ))

    // Empty text leaves the state NORMAL and the clear button hidden.
    showText("")

    // Reads the icon view's visibility from the binding, so it must follow inflateLayout; a hidden
    // icon gives the text an 8 dp start margin.
    updateMargins()
  }

  override fun onClick(v: View?) {
    listener?.onFieldClicked(this)
  }

  override fun onAction(button: ImageButton) {
    // Goes through the setter rather than the backing field, so state, border and button all
    // update. Clearing an already empty field still reports onClear.
    selectedValue = ""
    // The setter has already hidden the clear button before the listener hears of the clear.
    listener?.onClear(this)
  }

  override fun setEnabled(enabled: Boolean) {
    // The base call comes first so that isEnabled reports the new value when setClearVisible reads
    // it below.
    super.setEnabled(enabled)

    if (enabled) {
      BarColors.applyTextColor(R.color.ds_basePrimary, valueText)
      container.setOnClickListener(this)
    } else {
      BarColors.applyTextColor(R.color.ds_baseTertiary, valueText)
      container.setOnClickListener(null)
    }

    // This reapplies the stored choice under the new enabled state. A disabled field always hides
    // the button.
    setClearVisible(clearVisible)
  }

  override fun setIcon(d: Drawable?) {
    super.setIcon(d)
    // Runs after the base call, because the margin depends on the icon view's visibility at that
    // point.
    updateMargins()
  }

  private fun updateMargins() {
    valueText.apply {
      val params = (layoutParams as LinearLayout.LayoutParams)
      params.run {
        marginStart = when (containerBinding.inputFieldImgIcon.visibility) {
          // The values are in dp: 44 leaves room for the icon, 8 without it.
          View.VISIBLE -> 44
          else -> 8
        }.dpPx

        layoutParams = this
      }
    }
  }

  private fun showText(s: String) {
    when (s.length) {
      0 -> {
        state = FocusState.NORMAL
        if (clearVisible) {
          clearButton.visibility = View.GONE
        }
      }
      else -> {
        // Any non-empty value raises the field with FOCUSED, whether or not it has input focus.
        state = FocusState.FOCUSED
        if (clearVisible && isEnabled) {
          clearButton.visibility = View.VISIBLE
        }
      }
    }
    // This resets any ERROR border whenever text is shown.
    borderState = if (isEnabled) FieldState.NORMAL else FieldState.DISABLED
    valueText.text = s
  }

  fun setClearVisible(v: Boolean) {
    clearVisible = v
    // v is stored before the enabled check, so a later setEnabled(true) can reapply it.
    if (!isEnabled) {
      clearButton.visibility = View.GONE
    } else {
      when (v) {
        true -> clearButton.visibility = View.VISIBLE
        else -> clearButton.visibility = View.GONE
      }
    }
  }

  fun setError(value: Boolean) {
    if (value) {
      // The ERROR border lasts until setError(false) or the next selectedValue assignment, both of
      // which go through showText.
      borderState = FieldState.ERROR
    } else {
      // Re-showing the current value rebuilds the border from the enabled state.
      showText(selectedValue)
    }
  }

  /**
   * onClear comes after the value has been emptied. onFieldClicked only arrives while the field is
   * enabled, because setEnabled(false) removes the row's click listener.
   */
  interface ActionListener {
    fun onClear(field: SelectField?)
    fun onFieldClicked(field: SelectField?)
  }
}
