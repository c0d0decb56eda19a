/*
 * A base FrameLayout for input fields that inflates a shared layout into itself, binds its icon,
 * background, content, root and placeholder views, and reads an icon and placeholder text from XML
 * attributes. Subclasses get the content container back from inflateLayout. Setting borderState or
 * state, calling setEnabled or setIcon all end in refreshState. refreshState runs a MotionLayout
 * transition for focus and rebuilds the stroked border and placeholder color for the border state.
 * inflateLayout must run before any of these members, since they all read the lateinit binding.
 */
package com.fenlanor.platform.ui.inputs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.brabelia.horizonapp.R
import app.ui.views.UiInputBinding
import app.ui.radio.FieldState
import app.ui.radio.FocusState
import util.ChartUtilsKt
import util.ViewUtil
import util.dpPx
import util.dpToFloat
import util.findChildView

abstract class BaseInputField @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Assigned only in inflateLayout; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  protected lateinit var containerBinding: UiInputBinding

  /**
   * Every assignment re-runs refreshState, even when the value is unchanged.
   */
  var borderState: FieldState = FieldState.NORMAL
    set(value) {
      field = value
      refreshState()
    }

  var state: FocusState = FocusState.NORMAL
    set(value) {
      field = value
      refreshState()
    }

  /**
   * isEnabled reports this flag, and setIcon reads it to pick the icon tint.
   */
  @JvmField protected var enabledFlag: Boolean = true

  val contentContainer: FrameLayout
    get() = containerBinding.inputFieldLayContent

  override fun isEnabled(): Boolean = this.enabledFlag

  /**
   * Inflates ui_input attached to this view, then wraps five required children in the binding. A
   * missing child throws NullPointerException naming its resource id. It returns the content
   * container for the subclass to fill.
   */
  fun inflateLayout(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int
  ): FrameLayout {
      LayoutInflater.from(context).inflate(R.layout.ui_input, this)

      containerBinding = UiInputBinding(
        this,
        findChildView<ImageView>(this, R.id.inputField_imgIcon) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.inputField_imgIcon)}"),
        findChildView<FrameLayout>(this, R.id.inputField_layBackground) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.inputField_layBackground)}"),
        findChildView<FrameLayout>(this, R.id.inputField_layContent) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.inputField_layContent)}"),
        findChildView<MotionLayout>(this, R.id.inputField_layRoot) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.inputField_layRoot)}"),
        findChildView<TextView>(this, R.id.inputField_lblPlaceholder) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.inputField_lblPlaceholder)}")
      )

      setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor())

      // Index 0 holds the icon, index 1 the placeholder text
      val ta = context.obtainStyledAttributes(
        attrs,
        R.styleable.BaseInputField, 0, 0
      )

      // A missing string becomes empty, which gives the placeholder a transparent background.
      // Calling setIcon second lets its refreshState run with the placeholder already set.
      setPlaceholderText(ta.getString(1) ?: "")
      setIcon(ta.getDrawable(0))

      ta.recycle()

      return containerBinding.inputFieldLayContent
    }

  /**
   * Enabling always resets the border to NORMAL, so an ACCENT or ERROR state set earlier is lost
   * and must be set again.
   */
  override fun setEnabled(enabled: Boolean) {
      this.enabledFlag = enabled
      if (enabled) {
        ViewUtil.setImageTintRes(containerBinding.inputFieldImgIcon, R.color.ds_icon)
        borderState = FieldState.NORMAL
      } else {
        ViewUtil.setImageTintRes(containerBinding.inputFieldImgIcon, R.color.ds_baseTertiary)
        borderState = FieldState.DISABLED
      }
    }

  protected fun refreshState() {
      // Keep the current progress across the transition switch
      val startProgress = containerBinding.root.progress
      // The transition depends on whether an icon is shown. A visible icon uses startIcon to
      // endDefault over 200 ms; otherwise startDefault to endDefault over 100 ms.
      when (containerBinding.inputFieldImgIcon.visibility) {
        View.VISIBLE -> {
          containerBinding.root.setTransition(R.id.startIcon, R.id.endDefault)
          containerBinding.root.setTransitionDuration(200)
        }
        else -> {
          containerBinding.root.setTransition(R.id.startDefault, R.id.endDefault)
          containerBinding.root.setTransitionDuration(100)
        }
      }
      containerBinding.root.progress = startProgress

      // NORMAL animates to the start constraint set and FOCUSED to the end, starting from the
      // restored progress.
      when (state) {
        FocusState.NORMAL -> {
          containerBinding.root.transitionToStart()
        }
        FocusState.FOCUSED -> {
          containerBinding.root.transitionToEnd()
        }
      }

      // Each branch builds a fresh GradientDrawable with a 4 dp corner radius and yields the
      // placeholder color resource. For example, ERROR draws a 2 dp danger stroke and colors the
      // placeholder danger; NORMAL draws a 1 dp tertiary stroke with a secondary placeholder.
      val textColorRes = when (borderState) {
        FieldState.NORMAL -> {
          val shape = GradientDrawable()
          shape.cornerRadius = CORNER_RADIUS
          shape.setStroke(
            1.dpPx,
            ChartUtilsKt.wrapIndex(R.color.ds_baseTertiary)
              .getColor()
          )

          containerBinding.background.background = shape
          R.color.ds_baseSecondary
        }
        FieldState.ACCENT -> {
          val shape = GradientDrawable()
          shape.cornerRadius = CORNER_RADIUS
          shape.setStroke(
            2.dpPx,
            ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent)
              .getColor()
          )

          containerBinding.background.background = shape
          R.color.ds_primaryAccent
        }
        FieldState.ERROR -> {
          val shape = GradientDrawable()
          shape.cornerRadius = CORNER_RADIUS
          shape.setStroke(2.dpPx, ChartUtilsKt.wrapIndex(R.color.ds_danger).getColor())

          containerBinding.background.background = shape
          R.color.ds_danger
        }
        FieldState.DISABLED -> {
          val shape = GradientDrawable()
          shape.cornerRadius = CORNER_RADIUS
          shape.setStroke(1.dpPx, ChartUtilsKt.wrapIndex(R.color.ds_baseTertiary).getColor())

          containerBinding.background.background = shape
          R.color.ds_baseTertiary
        }
        else -> return
      }

      containerBinding.placeholder.setTextColor(ColorStateList.valueOf(ChartUtilsKt.wrapIndex(textColorRes).getColor()))
    }

  /**
   * A null drawable hides the icon with GONE and sets an 8 dp start margin; otherwise the icon is
   * shown with 12 dp. Reassigning layoutParams applies the new margin.
   */
  open fun setIcon(d: Drawable?) {
    if (d != null) {
      containerBinding.inputFieldImgIcon.visibility = View.VISIBLE
      containerBinding.inputFieldImgIcon.apply {
        val params = (layoutParams as ConstraintLayout.LayoutParams)
        params.run {
          marginStart = 12.dpPx
          layoutParams = this
        }
      }
    } else {
      containerBinding.inputFieldImgIcon.visibility = View.GONE
      containerBinding.inputFieldImgIcon.apply {
        val params = (layoutParams as ConstraintLayout.LayoutParams)
        params.run {
          marginStart = 8.dpPx
          layoutParams = this
        }
      }
    }

    // Keeps the icon drawn above its siblings in the layout.
    containerBinding.inputFieldImgIcon.bringToFront()
    containerBinding.inputFieldImgIcon.setImageDrawable(d)
    // The tint matches the one setEnabled picks for the current enabled flag.
    ViewUtil.setImageTintRes(containerBinding.inputFieldImgIcon, if (enabledFlag) R.color.ds_icon else R.color.ds_baseTertiary)
    // Refreshes so the MotionLayout picks the transition that matches the new icon visibility.
    refreshState()
  }

  open fun setPlaceholderText(text: String) {
    containerBinding.placeholder.text = text
    // An empty label gets a transparent background instead of the field background color.
    containerBinding.placeholder.setBackgroundResource(
      when {
        text.isEmpty() -> R.color.ds_transparent
        else -> R.color.ds_background
      }
    )
  }

  companion object {
    val CORNER_RADIUS = 4.dpToFloat
  }
}
