/*
 * Provides stand-alone helpers: hiding the soft keyboard, sRGB/linear conversion that feeds a
 * gamma-correct ARGB colour blend, and flattening a survey text entry for one language, with
 * script tokens evaluated through the engine bridge. The rest are small math and animator
 * utilities. The functions keep no shared state. The only calls between them are blendColors using
 * the two conversion extensions.
 */
@file:JvmName("MiscUtilsKt")

package util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brabelia.mobilesdk.surveyengine.ValueKind
import app.survey2.SurveyEngineBridge
import errors.CompositeException
import survey.nodes.TextItem
import kotlin.math.hypot
import kotlin.math.pow

fun Context.hideSoftInput(view: View) {
    // Does nothing when the view has no window token, as when it is detached, because there is no
    // window to hide the keyboard from.
    view.windowToken?.let {
        view.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it, 0)
    }
}

/** The lifecycle's own coroutine scope (androidx.lifecycle's lifecycleScope). */
fun getOrCreateLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

/**
 * Decodes an sRGB channel in 0..1 to linear light with the standard piecewise curve; for example,
 * 0.5 becomes about 0.214.
 */
fun Float.srgbToLinear(): Float = if (this <= 0.04045f) this / 12.92f
else ((this + 0.055f) / 1.055f).pow(2.4f)

/**
 * Inverse of srgbToLinear, where the exponent is 1/2.4, so 0.214 maps back to about 0.5.
 */
fun Float.linearToSrgb(): Float = if (this <= 0.0031308f) this * 12.92f
else (this.toDouble().pow(0.41666666f.toDouble()) * 1.055f - 0.055f).toFloat()

fun toPlainString(items: List<TextItem>, scriptManager: SurveyEngineBridge, lang: Int): String =
    if (items.any { it.lang == lang }) {
        var result = ""
        items
            .first { it.lang == lang }
            .textTokens
            .forEach { item ->
                result += when (item.type) {
                    // A SCRIPT token's value must parse as an int fragment ID. Any exception from
                    // parsing or running the code is rethrown as a CompositeException whose
                    // message names the token value.
                    ValueKind.SCRIPT -> {
                        try {
                            scriptManager.runCodeResult(item.value.toInt())
                        } catch (ex: Exception) {
                            throw (CompositeException("Invalid fragment ID for text token: ${item.value}"))
                        }
                    }
                    else -> item.value
                }
            }

        result
    } else {
        ""
    }

public inline fun checkArgument(value: Boolean) {
    if (!value) {
        throw IllegalArgumentException()
    }
}
fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    return hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
}
@ColorInt
fun blendColors(ratio: Float, @ColorInt startValue: Int, @ColorInt endValue: Int): Int {
    // Equal colours return early and skip the float round trip.
    if (startValue == endValue) return startValue
    val startA = ((startValue shr 24) and 0xff) / 255f
    val startR = ((startValue shr 16) and 0xff) / 255f
    val startG = ((startValue shr 8) and 0xff) / 255f
    val startB = ((startValue shr 0) and 0xff) / 255f
    val endA = ((endValue shr 24) and 0xff) / 255f
    val endR = ((endValue shr 16) and 0xff) / 255f
    val endG = ((endValue shr 8) and 0xff) / 255f
    val endB = ((endValue shr 0) and 0xff) / 255f
    // convert from sRGB to linear
    val startRLin = startR.srgbToLinear()
    val startGLin = startG.srgbToLinear()
    val startBLin = startB.srgbToLinear()
    val endRLin = endR.srgbToLinear()
    val endGLin = endG.srgbToLinear()
    val endBLin = endB.srgbToLinear()
    // Alpha is interpolated directly and only RGB goes through linear space, so blending black and
    // white at ratio 0.5 gives about 188 per channel rather than 128.
    val aLin = (endA - startA) * ratio + startA
    val rLin = (endRLin - startRLin) * ratio + startRLin
    val gLin = (endGLin - startGLin) * ratio + startGLin
    val bLin = (endBLin - startBLin) * ratio + startBLin
    return (Math.round(aLin * 255f) shl 24) or
        (Math.round(rLin.linearToSrgb() * 255f) shl 16) or
        (Math.round(gLin.linearToSrgb() * 255f) shl 8) or
        Math.round(bLin.linearToSrgb() * 255f)
}
fun lerp(startValue: Float, endValue: Float, fraction: Float): Float {
    // A fraction of 0 gives startValue and a fraction of 1 gives endValue.
    return fraction * endValue + (1f - fraction) * startValue
}
fun AnimatorSet.playAllTogether(anims: MutableList<Animator>) {
    var duration = 0L
    for (a in anims) {
        duration = duration.coerceAtLeast(a.duration + a.startDelay)
    }
    // A do-nothing animator lasting the longest duration plus startDelay is put first, so the set
    // runs at least that long; for example, a 300 ms animator with a 100 ms delay gives 400. The
    // caller's list is modified in place.
    anims.add(0, ValueAnimator.ofInt(0, 0).apply {
        this.duration = duration
    })
    playTogether(anims)
}
