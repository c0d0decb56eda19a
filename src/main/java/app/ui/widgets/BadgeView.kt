/*
 * Shows a count as a small rounded badge. init reads colours from styled attributes, builds a
 * rounded background with a stroke and nests a centred text view in a fixed-size container. The
 * value setter then updates visibility, text and container width.
 */
package app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.graph.legend.DrawableUtils
import com.brabelia.horizonapp.R
import util.toIntDp
import util.ChartUtilsKt

class BadgeView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {
    private val textView = TextView(context)
    private val container = FrameLayout(context)

    var value: Int = 0
        set(value: Int) {
            field = value
            // Zero or a negative value hides the badge. Until value is first assigned, init leaves
            // it visible with empty text.
            visibility = if (field <= 0) View.GONE else View.VISIBLE
            // Counts above 9 collapse to "9+" in a wider box: value 12 gives "9+" at 26dp, while
            // value 3 gives "3" at 20dp.
            val isOverflow = field > 9
            textView.text = if (isOverflow) "9+" else "" + field
            // This relies on the layout params set when init added the container, and reassigns
            // them so the new width is applied.
            container.layoutParams.also {
                it.width = if (isOverflow) badgeWideSize else badgeSize
            }.also { container.layoutParams = it }
        }

    fun setBadgeTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    companion object {
        private val strokeWidth = 2.toIntDp()
        private val cornerRadius = 9.toIntDp()
        private val badgeSize = 20.toIntDp()
        private val badgeWideSize = 26.toIntDp()
    }

    init {
        isClickable = false

        textView.gravity = Gravity.CENTER
        textView.setTextAppearance(R.style.DS_Typo_Caption_Bold)
        textView.setPadding(0, 0, 0, 1.toIntDp())

        // Attribute indices: 1 = background colour, 2 = border colour, 0 = text colour
        context!!.obtainStyledAttributes(attrs, R.styleable.InputFieldStyleable).apply {
            val backgroundColor = getColor(1, ChartUtilsKt.wrapIndex(R.color.ds_danger).getColor())
            val borderColor = getColor(2, ChartUtilsKt.wrapIndex(R.color.ds_white).getColor())
            container.background = DrawableUtils.createRoundedDrawable(
                cornerRadius.toFloat(),
                backgroundColor
            ).also {
                if (borderColor != null) it.setStroke(strokeWidth, borderColor)
            }

            setBadgeTextColor(getColor(0, ChartUtilsKt.wrapIndex(R.color.ds_white).getColor()))

            // The typed array is recycled only after all three colours have been read from it.
            recycle()
        }

        container.addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(container, LayoutParams(badgeSize, badgeSize))
    }
}
