/*
 * The text is parsed with Color.parseColor, which also accepts names such as "red" and throws
 * IllegalArgumentException on text it does not know.
 */
package util

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView

/** Tints the image of this view with one colour ("#RRGGBB" or "#AARRGGBB") in every state. */
fun ImageView.setTintColor(color: String) {
    imageTintList = ColorStateList.valueOf(Color.parseColor(color))
}
