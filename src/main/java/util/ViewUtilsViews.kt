/*
 * Thin Kotlin wrappers that forward to static helpers in ViewListUtils, ViewUtil, ProtoUtilKt,
 * ChartUtilsKt and the lifecycle and keyboard helpers. Each passes its receiver or arguments
 * straight through and returns the helper's result unchanged, and only measureToWidth does its own
 * work. All of them join the shared ViewUtilsKt facade.
 */
@file:JvmName("ViewUtilsKt")
@file:JvmMultifileClass

package util

import android.content.Context
import android.view.View
import android.widget.ScrollView
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

/*
 * Kotlin forms of the dp and child-view helpers that ViewListUtils and ProtoUtilKt hold as Java
 * statics, for the Kotlin callers that use them as extensions.
 */

fun Int.toIntDp(): Int = ViewListUtils.toIntDp(this)

/**
 * Same input as toIntDp but keeps the fractional result as a Float.
 */
fun Int.toFloatDp(): Float = ViewListUtils.toFloatDp(this)

/**
 * Property form of toIntDp, so 8.dpPx equals 8.toIntDp().
 */
val Int.dpPx: Int get() = ViewListUtils.toIntDp(this)

val Int.dpToFloat: Float get() = ViewListUtils.toFloatDp(this)

/** Tints the image with a colour resource (ViewUtil.setImageTintRes). */
fun ImageView.tintRes(@ColorRes id: Int) = ViewUtil.setImageTintRes(this, id)

/**
 * The caller's expected type picks T, and the static helper does the lookup.
 */
fun <T : View> findChildView(view: View, id: Int): T? = ProtoUtilKt.findChildView(view, id)

/**
 * Without its own JVM name, this extension would compile to the same static findChildView(View,
 * int) as the top-level function above and clash in ViewUtilsKt.
 */
@JvmName("findChildViewIn")
fun <T : View> View.findChildView(id: Int): T? = ProtoUtilKt.findChildView(this, id)

/**
 * Same lookup as findChildView under another name; both forward the view and id unchanged.
 */
fun <T : View> findChildViewById(view: View, id: Int): T? = ProtoUtilKt.findChildView(view, id)

/** The lifecycle scope of MiscUtilsKt, in the receiver form the Kotlin dialogs call. */
fun LifecycleOwner.getOrCreateLifecycleScope(): LifecycleCoroutineScope = getOrCreateLifecycleScope(this)

/** ViewUtil's resource tint, in the receiver form the Kotlin views call. */
fun ImageView.setImageTintRes(colorRes: Int) = ViewUtil.setImageTintRes(this, colorRes)

/** Context.hideSoftInput of MiscUtilsKt, in the two-argument form the server screen calls. */
fun hideSoftInput(context: Context, view: View) = context.hideSoftInput(view)

/** Scrolls to [view] as ChartUtilsKt.smoothScrollToView does, in the receiver form. */
fun ScrollView.smoothScrollToView(view: View, alignBottom: Boolean) = ChartUtilsKt.smoothScrollToView(this, view, alignBottom)

/** Measures the view at exactly [width] and its own height, as a parent laying it out would. */
fun View.measureToWidth(width: Int) = measure(
    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
)
