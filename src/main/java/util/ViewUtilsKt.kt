@file:JvmName("ViewUtilsKt")
@file:JvmMultifileClass

package util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.brabelia.horizonapp.R
import net.brimeza.ServiceRegistry
import app.auth2.AuthService
import android.animation.Animator
import json.JsonWrapping as ValueHolder
import json.JsonWrapping as TextValue
import java.io.Closeable
import java.io.IOException

fun ImageView.tint(resource: String) {
    // SRC_IN keeps the image's alpha and takes its colour from the tint. Color.parseColor throws
    // IllegalArgumentException on strings it cannot parse, such as a missing '#'.
    imageTintMode = PorterDuff.Mode.SRC_IN
    imageTintList = ColorStateList.valueOf(Color.parseColor(resource))
}

fun LottieAnimationView.setAnimationColor(@ColorInt color: Int) {
    // The "**" key path matches every layer, so the whole animation takes the colour.
    addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) { SimpleColorFilter(color) }
}

/**
 * Suspends for [millis] milliseconds; returns at once when [millis] is not positive.
 *
 * @param millis The [Long] value representing the number of milliseconds to delay for
 */
suspend fun delay(millis: Long) {
    if (millis <= 0L) return
    kotlinx.coroutines.delay(millis)
}

fun Activity.hideKeyboard() {
    // Does nothing when no view has focus. The token is captured before focus is cleared, so it
    // can still be used for hiding.
    currentFocus?.windowToken?.let {
        currentFocus?.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
        (imm as InputMethodManager).hideSoftInputFromWindow(it, 0)
    }
}

/** hideKeyboard for callers that pass the activity. */
@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

/**
 * Scans a link destination starting at [startIndex] within the specified [CharSequence].
 *
 * @param startIndex the index within the [CharSequence] where link destination scanning begins.
 * @return the index following the end of the link destination, or -1 if no valid link destination was found.
 */
fun CharSequence.scanLinkDestination(startIndex: Int): Int {
    if (startIndex >= length) return -1
    // Angle-bracket form: it ends after '>' and fails on a newline, a second '<' or the end of the
    // text.
    if (this[startIndex] == '<') {
        var pos = startIndex + 1
        while (pos < length) {
            when (this[pos]) {
                '\\' -> pos = if (org.commonmark.internal.util.Parsing.isEscapable(this, pos + 1)) pos + 2 else pos + 1
                '>' -> return pos + 1
                '\n', '<' -> return -1
                else -> pos += 1
            }
        }
        return -1
    }
    var pos = startIndex
    // Counts unmatched '('. Deeper than 32 levels fails. For "a(b)c) x", the final ')' at index 5
    // has level 0, so the result is 5.
    var level = 0
    while (pos < length) {
        val char = this[pos]
        when (char) {
            '\\' -> pos = if (org.commonmark.internal.util.Parsing.isEscapable(this, pos + 1)) pos + 2 else pos + 1
            '(' -> {
                pos += 1
                level += 1
                if (level > 32) return -1
            }
            ')' -> {
                // An unbalanced ')' ends the destination and is not included in it.
                if (level == 0) return pos
                pos += 1
                level -= 1
            }
            ' ', 0.toChar() -> return if (pos != startIndex) pos else -1
            else -> {
                if (char.isISOControl()) return if (pos != startIndex) pos else -1
                pos += 1
            }
        }
    }
    // The destination runs to the end of the text.
    return length
}

/**
 * Sets up the looping processing animation tinted with [colour]; callers start it with playAnimation.
 */
fun LottieAnimationView.startProcessingAnimation(colour: Int = resolveColor(R.color.ds_icon).toArgb()) {

    setAnimationColor(colour)
    // A repeat count of -1 loops forever. RESTART replays each cycle from the first frame.
    setRepeatCount(-1)
    setRepeatMode(ValueAnimator.RESTART)
    setAnimation(R.raw.lottie_processing)
}

/**
 * The default-argument form the Java dialogs call: bit 1 of [defaults] takes the default colour,
 * as in startProcessingAnimation(view, 0, 1).
 */
fun LottieAnimationView.startProcessingAnimation(colour: Int, defaults: Int) =
    startProcessingAnimation(if (defaults and 1 != 0) resolveColor(R.color.ds_icon).toArgb() else colour)

public fun Int.until(to: Int): IntRange {
    // Computing to - 1 would wrap around at MIN_VALUE, so an empty range is returned instead. For
    // example, 3.until(5) gives 3..4.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1).toInt()
}
/** Appends a String that identifies [o] to [sb]. */
fun appendIdentity(o: Any?, sb: StringBuilder) {
    if (o == null) {
        sb.append("null")
        return
    }
    var name = o.javaClass.simpleName
    // Anonymous classes have an empty simpleName, so the text after the last dot of the full name
    // is used, e.g. "Outer$1". The output looks like "Foo{1b6d3586".
    if (name.isEmpty()) {
        name = o.javaClass.name
        val lastDot = name.lastIndexOf('.')
        if (lastDot > 0) {
            name = name.substring(lastDot + 1)
        }
    }
    sb.append(name).append('{')
        .append(Integer.toHexString(System.identityHashCode(o)))
}


fun clamp(value: Int, minimum: Int, maximum: Int): Int {
    // Equal bounds are allowed and always return that bound.
    if (minimum > maximum) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
        )
    }
    if (value < minimum) return minimum
    if (value > maximum) return maximum
    return value
}



/** The colour of a colour resource, read through the app's resources. */
fun resolveColor(@ColorRes id: Int): Color = Color.valueOf(ChartUtilsKt.wrapIndex(id).getColor())

fun ServiceRegistry.authService(): AuthService = ServiceRegistry.instance.resolve(AuthService::class.java)

fun Any.toValueHolder(): ValueHolder = ValueHolder(this)

fun String.toTextValue(): TextValue = TextValue(this)

fun <T> ValueAnimator.addAllListeners(callback: T) where T : Animator.AnimatorListener, T : Animator.AnimatorPauseListener, T : ValueAnimator.AnimatorUpdateListener {
    addPauseListener(callback)
    addListener(callback)
    addUpdateListener(callback)
}

/** Merges two strings character by character; [first] may be at most one character longer. */
fun interleave(first: String, second: String): String {
    val difference = first.length - second.length
    // For example, ("abc", "de") gives "adbec".
    if (difference < 0 || difference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    for (index in 0 until first.length) {
        builder.append(first[index])
        if (second.length > index) {
            builder.append(second[index])
        }
    }
    return builder.toString()
}

/**
 * The comparison is case-sensitive, so "get" counts as permitting a body.
 */
fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

/**
 * Returns the index of the closing ']' from [startIndex], -1 on an unescaped '[',
 * or the length when none is found.
 */
fun CharSequence.scanLinkLabelContent(startIndex: Int): Int {
    var pos = startIndex
    while (pos < length) {
        when (this[pos]) {
            '[' -> return -1
            '\\' -> if (org.commonmark.internal.util.Parsing.isEscapable(this, pos + 1)) pos += 1
            ']' -> return pos
        }
        pos += 1
    }
    return length
}

/**
 * Returns the index of [delimiter] from [startIndex], skipping escaped characters;
 * -1 on a '(' when [delimiter] is ')', or the length when none is found.
 */
fun CharSequence.scanUntilDelimiter(startIndex: Int, delimiter: Char): Int {
    var pos = startIndex
    while (pos < length) {
        val char = this[pos]
        if (char == '\\' && org.commonmark.internal.util.Parsing.isEscapable(this, pos + 1)) {
            pos += 2
            continue
        }
        if (char == delimiter) return pos
        // An opening '(' while looking for ')' gives -1.
        if (delimiter == ')' && char == '(') return -1
        pos += 1
    }
    return length
}

