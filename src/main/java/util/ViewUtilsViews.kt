@file:JvmName("ViewUtilsKt")
@file:JvmMultifileClass

package util

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

/*
 * Kotlin forms of the dp and child-view helpers that ViewListUtils and ProtoUtilKt hold as Java
 * statics, for the Kotlin callers that use them as extensions.
 */

fun Int.toIntDp(): Int = ViewListUtils.toIntDp(this)

fun Int.toFloatDp(): Float = ViewListUtils.toFloatDp(this)

val Int.dpPx: Int get() = ViewListUtils.toIntDp(this)

fun <T : View> findChildView(view: View, id: Int): T? = ProtoUtilKt.findChildView(view, id)

@JvmName("findChildViewIn")
fun <T : View> View.findChildView(id: Int): T? = ProtoUtilKt.findChildView(this, id)

fun <T : View> findChildViewById(view: View, id: Int): T? = ProtoUtilKt.findChildView(view, id)

/** The lifecycle scope of MiscUtilsKt, in the receiver form the Kotlin dialogs call. */
fun LifecycleOwner.getOrCreateLifecycleScope(): LifecycleCoroutineScope = getOrCreateLifecycleScope(this)

/** ViewUtil's resource tint, in the receiver form the Kotlin views call. */
fun ImageView.setImageTintRes(colorRes: Int) = ViewUtil.setImageTintRes(this, colorRes)
