/*
 * A custom frame that inflates ui_button_image into itself and pairs an inner Button, which takes
 * taps and carries the ripple, with an ImageView for the icon. Styled attributes are applied once
 * at construction through the same public setters callers use later. Taps on the inner Button go
 * to listener with this view as the argument. buttonSize is shared state: setButtonSize writes it
 * and setButtonColor reads it for the corner radius.
 */
package com.fenlanor.platform.ui.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import delegates.DelegateHolder
import binding.ViewTriple
import com.brabelia.horizonapp.R
import androidx.viewbinding.ViewBindings.findChildViewById

open class ImageButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ActionListener {
        fun onAction(component: ImageButton)
    }

    var listener by DelegateHolder<ActionListener?>(null)

    private var buttonSize: Int
    // binding.first is this frame, second is the inner Button and third is the icon; a missing ID
    // in the layout fails construction, with the resource name in the message.
    private val binding = run {
        LayoutInflater.from(context).inflate(R.layout.ui_button_image, this)
        val button = findChildViewById<Button>(this, R.id.btnImg_btnAction)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btnImg_btnAction))
        val icon = findChildViewById<ImageView>(this, R.id.btnImg_imgIcon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btnImg_imgIcon))
        ViewTriple(this, button, icon)
    }

    init {
        // Seeded with the default size so buttonSize holds a value before the styled size replaces
        // it.
        buttonSize = resources.getDimensionPixelSize(R.dimen.dim_imageButtonSize)
        // The frame stays non-clickable so taps reach the inner Button, which forwards them to
        // the listener.
        isClickable = false
        // Indexes follow R.styleable.ImageButton: 0 button color, 1 icon, 2 icon color, 3 icon
        // size, 4 button size; absent values fall back to the dimen and color resources.
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.ImageButton, 0, 0)
        binding.third.setImageDrawable(attrArray.getDrawable(1))
        setIconSize(attrArray.getDimension(3, resources.getDimension(R.dimen.dim_iconSize)).toInt())
        // Size is set before color so setButtonColor takes its corner radius from the styled size.
        setButtonSize(attrArray.getDimension(4, resources.getDimension(R.dimen.dim_imageButtonSize)).toInt())
        setIconColor(attrArray.getColor(2, context.getColor(R.color.ds_icon)))
        setButtonColor(attrArray.getColor(0, context.getColor(R.color.ds_transparent)))
        attrArray.recycle()
        binding.second.setOnClickListener { listener?.onAction(this) }
    }

    fun setButtonColor(color: Int){
        // Round background whose corner radius is half the current button size
        binding.first.background = GradientDrawable().apply {
            setColor(color)
            // Radius is read at call time, e.g. 48 px gives 24.0; after setButtonSize, call this
            // again to rescale the corners.
            cornerRadius = buttonSize / 2.0f
        }
    }

    fun setButtonSize(sizePx: Int) {
        buttonSize = sizePx
        binding.second.layoutParams = binding.second.layoutParams.apply {
            width = sizePx
            height = sizePx
        }
        // The Button's foreground must be a RippleDrawable or the cast throws; the integer half
        // drops odd pixels, e.g. 47 gives 23.
        with(binding.second.foreground as RippleDrawable) {
            radius = sizePx.div(2)
        }
    }

    fun setIcon(resId: Int) = with(binding.third) {
        setImageResource(resId)
    }

    fun setIconColor(color: Int) = with(binding.third) {
        imageTintList = ColorStateList.valueOf(color)
    }

    fun setIconSize(sizePx: Int) = with(binding.third) {
        layoutParams = layoutParams.apply {
            width = sizePx
            height = sizePx
        }
    }

}
