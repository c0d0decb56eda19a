/*
 * Builds the background Drawable for a sheet cell from a BorderRadiusMode and a fill colour. The
 * divider colour and stroke width are read once, when the object is first used, and shared by
 * every call. The two layered resource variants are copied before their first layer is recoloured,
 * so each call gets its own fill colour and the shared resource keeps its original one.
 */
package app.reporting.sheet

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import util.ChartUtilsKt.wrapIndex
import util.DpUtils.dpToPx
import com.brabelia.horizonapp.R

object BorderDrawableFactory {
    @JvmField
    val backgroundColor = wrapIndex(R.color.ds_background).color
    val dividerColor = wrapIndex(R.color.ds_divider).color
    /**
     * toInt drops the fraction, so a 1.5 px result gives a 1 px stroke.
     */
    val borderWidth = dpToPx(0.5f).toInt()

    fun createBorderDrawable(type: BorderRadiusMode, color: Int): Drawable {
        return when (type) {
            // A square-cornered rectangle outlined with the divider stroke on all sides and filled
            // with the given colour.
            BorderRadiusMode.ALL_HALF -> {
                GradientDrawable().apply {
                    cornerRadius = 0f
                    setStroke(borderWidth, dividerColor)
                    setColor(color)
                }
            }

            BorderRadiusMode.TOP_AND_BOTTOM -> {
                // Layer 0 must be a GradientDrawable for the recolouring below, or the cast throws
                // ClassCastException.
                val original = wrapIndex(R.drawable.bg_border_top_bottom_background).drawable as LayerDrawable
                // Prefer a fresh copy so the shared resource keeps its colour
                val drawable = original.constantState?.newDrawable() as? LayerDrawable ?: original
                (drawable.getDrawable(0) as GradientDrawable).setColor(color)
                drawable
            }

            BorderRadiusMode.BOTTOM -> {
                val original = wrapIndex(R.drawable.bg_border_bottom_background).drawable as LayerDrawable
                // Prefer a fresh copy so the shared resource keeps its colour
                val drawable = original.constantState?.newDrawable() as? LayerDrawable ?: original
                (drawable.getDrawable(0) as GradientDrawable).setColor(color)
                drawable
            }

            // No stroke here: the whole area is filled with the given colour.
            BorderRadiusMode.NONE -> ColorDrawable(color)
        }
    }
}
