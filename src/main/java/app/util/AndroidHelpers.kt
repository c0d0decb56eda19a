/*
 * Collects standalone helpers: Android UI tweaks (auto-sized text, keyboard hiding, theme and
 * color lookups), a permission check that also consults app ops, cursor and URI helpers, low-level
 * coroutine plumbing, and typed accessors for stored settings. Most settings accessors build a key
 * from a generated enum constant and look it up in their store's cache map. On a miss they create
 * a setting of the requested type and put it in the map, so repeated calls for one key return the
 * same object. The coroutine helpers build, intercept and unwrap continuations and the completion
 * states that kotlinx.coroutines keeps for them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:JvmName("AndroidHelpers")
@file:JvmMultifileClass

package app.util

import android.app.AppOpsManager
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.core.widget.AutoSizeableTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.CloseableCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import net.brimeza.AppContextHolder.appContext as applicationContext
import app.platform.DevicePrefs
import app.platform.PlatformStores
import settings.BooleanSetting
import settings.FloatSetting
import settings.IntSetting
import settings.LongSetting
import settings.ObjectSetting
import settings.SetSetting as StringSetSetting
import settings.StringSetting

import com.brabelia.horizonapp.generated.core.CorePrefKey
import com.brabelia.horizonapp.generated.core.DevicePrefKey
import com.brabelia.horizonapp.generated.sync.InboxInfoModel
import com.google.android.material.resources.MaterialAttributes

import java.util.Objects


import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.math.roundToInt
import kotlin.reflect.KClass

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob



/**
 * Looks up str in strArr and returns the entry at the same index in strArr2, so the two arrays act
 * as a key-to-value table. Only the first min(sizes) pairs are searched, and the first match wins.
 * For example, str "b" with keys [a, b, b] and values [x, y, z, w] returns "y". Returns null when
 * nothing matches.
 */
fun findMappedValue(str: String?, strArr: Array<String>, strArr2: Array<String>): String? {
    val size = Math.min(strArr.size, strArr2.size)
    for (i2 in 0 until size) {
        val str2 = strArr[i2]
        // A null str is matched only against a null key; the next test covers every non-null str.
        if (str == null && str2 == null) {
            return strArr2[i2]
        }
        if (str != null && str == str2) {
            return strArr2[i2]
        }
    }
    return null
}

/**
 * Turns on uniform auto-sizing, so the text can shrink from its current size down to 10sp in 1sp
 * steps, and sets end ellipsizing for text that still overflows.
 */
fun applyAutoSizeText(textView: TextView) {
    val context: Context = applicationContext
    val resources = context.resources
    // applyDimension with unit 2 (COMPLEX_UNIT_SP) converts sp to pixels using the display's
    // scaled density. For example, at a scale of 2.0, 10sp gives 20px and the 1sp step gives 2px.
    val minSize = TypedValue.applyDimension(2, 10.0f, resources.displayMetrics).roundToInt()
    val granularity = TypedValue.applyDimension(2, 1.0f, resources.displayMetrics).roundToInt()
    // The current text size, already in pixels, becomes the upper bound, so auto-sizing can only
    // shrink the text. The platform rejects a maximum that is not above the 10sp minimum.
    val maxSize = textView.textSize.roundToInt()
    // API 27 added this method to TextView itself. On older releases only views implementing
    // AppCompat's AutoSizeableTextView support it, and other views are left without auto-sizing.
    // The final 0 is the pixel unit, which matches the converted values.
    if (Build.VERSION.SDK_INT >= 27) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, granularity, 0)
    } else if (textView is AutoSizeableTextView) {
        (textView as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, granularity, 0)
    }
    textView.setEllipsize(TextUtils.TruncateAt.END)
}

/**
 * Checks whether this process holds permission str, also consulting the app op tied to it. Returns
 * -1 if the permission is denied or no package is found for the uid. Returns -2 if the permission
 * is granted but its app op is not allowed for the package, and 0 otherwise.
 */
fun checkAppOpPermission(context: Context, str: String): Int {
    val myPid = Process.myPid()
    val myUid = Process.myUid()
    var string: String? = context.packageName
    val checkPermission = context.checkPermission(str, myPid, myUid)
    // -1 is the platform's denied result, and a denied permission needs no app-op check.
    if (checkPermission == -1) {
        return checkPermission
    }
    val permissionToOp = AppOpsManager.permissionToOp(str)
    // Permissions that have no app op are decided by the permission check alone.
    if (permissionToOp == null) {
        return 0
    }
    // Without a package name, the first package registered for this uid is used, since the app-op
    // call needs one.
    if (string == null) {
        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
        if (packagesForUid == null || packagesForUid.size <= 0) {
            return -1
        }
        string = packagesForUid[0]
    }
    // noteProxyOpNoThrow records the op use and returns a mode instead of throwing. Any mode other
    // than 0 (allowed) maps to -2.
    return if (context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(permissionToOp, string) != 0) -2 else 0
}

/**
 * Builds a coroutine that runs block on receiver and reports to completion, without starting it
 * and without dispatcher interception. Resuming the returned continuation with Unit starts the
 * body.
 */
fun <R, T> createCoroutineUnintercepted(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Compiled suspend lambdas are BaseContinuationImpl. Their create makes a fresh state machine
    // bound to receiver and completion, so no wrapper is needed.
    return if (block is BaseContinuationImpl) {
        block.create(receiver, completion)
    } else {
        val context: CoroutineContext = completion.context
        // Any other suspend function type is wrapped in a two-step state machine.
        // RestrictedContinuationImpl accepts only EmptyCoroutineContext, so an empty context picks
        // it, and any other context uses ContinuationImpl, which carries completion's context.
        if (context === EmptyCoroutineContext) object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? {
                return when (label) {
                    // Label 0 is the first resume. It rethrows any failure passed in, then invokes
                    // block with this wrapper as its continuation. If block returns without
                    // suspending, its value completes the coroutine directly.
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        (block as (R, Continuation<Any?>) -> Any?).invoke(receiver, this)
                    }
                    // Label 1 is reached when block suspended and was later resumed. The value it
                    // was resumed with becomes the coroutine's result, or its exception is
                    // rethrown.
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
            }
        } else object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? {
                return when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        (block as (R, Continuation<Any?>) -> Any?).invoke(receiver, this)
                    }
                    // Same steps as the restricted version. In either version, a third resume
                    // reaches the else branch and throws.
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
            }
        }
    }
}

/**
 * Hides the soft keyboard for dialogFragment's dialog and clears focus in it. Does nothing if the
 * dialog is missing, nothing in it has focus, or the fragment has no activity.
 */
fun hideKeyboard(dialogFragment: DialogFragment) {
    val dialog = dialogFragment.dialog
    // hideSoftInputFromWindow needs the focused view's window token, so the token is read here,
    // before focus is cleared below.
    val windowToken = (if (dialog != null) dialog.currentFocus else null)?.windowToken
    if (windowToken == null) {
        return
    }
    val activity = dialogFragment.activity
    if (activity == null) {
        return
    }
    val dialog2 = dialogFragment.dialog
    // Focus is cleared before the keyboard is hidden; the token was captured above, so clearing
    // focus first does not lose it.
    if (dialog2 != null) {
        dialog2.currentFocus?.clearFocus()
    }
    (activity.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

// Settings are created once per key and kept in the store's cache.
fun getAuthInfo(devicePrefs: DevicePrefs): StringSetting {
    // Reads the device-level store. The text from toText serves both as the cache key and as the
    // setting's key in the store.
    val store = DevicePrefs.store
    val key = DevicePrefKey.AUTH_INFO.toText()
    // The cache is treated as a mutable map from key text to setting object. A cached entry of
    // another setting type under this key would fail the cast above with ClassCastException.
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as StringSetting
    }
    val type: KClass<*> = StringSetting::class
    // type is fixed just above, so this when always takes the branch for that class, and the
    // result is cast to the declared return type.
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as StringSetting
    // Storing the new setting makes later calls for this key return this same object.
    cache[key] = setting
    return setting
}

/**
 * Resolves theme attribute i2 in the view's context and returns its data, throwing if the theme
 * lacks it. The view's class name is used in the error message.
 */
fun resolveViewColor(view: View, i2: Int): Int =
    MaterialAttributes.resolveOrThrow(view.context, i2, view.javaClass.canonicalName)

/**
 * Same cache-or-create steps as getAuthInfo, yielding a LongSetting in DevicePrefs.store.
 */
fun getDeepLinkShareDashboard(devicePrefs: DevicePrefs): LongSetting {
    val store = DevicePrefs.store
    val key = DevicePrefKey.DEEP_LINK_SHARE_DASHBOARD.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as LongSetting
    }
    val type: KClass<*> = LongSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as LongSetting
    cache[key] = setting
    return setting
}

/**
 * Same cache-or-create steps, yielding a StringSetting in DevicePrefs.store.
 */
fun getDeepLinkShareHost(devicePrefs: DevicePrefs): StringSetting {
    val store = DevicePrefs.store
    val key = DevicePrefKey.DEEP_LINK_SHARE_HOST.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as StringSetting
    }
    val type: KClass<*> = StringSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as StringSetting
    cache[key] = setting
    return setting
}

/**
 * Same cache-or-create steps, yielding a StringSetting in DevicePrefs.store.
 */
fun getDeepLinkSharePage(devicePrefs: DevicePrefs): StringSetting {
    val store = DevicePrefs.store
    val key = DevicePrefKey.DEEP_LINK_SHARE_PAGE.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as StringSetting
    }
    val type: KClass<*> = StringSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as StringSetting
    cache[key] = setting
    return setting
}

/**
 * Unlike the other accessors, this builds a new ObjectSetting on every call without using the
 * store's cache. It passes InboxInfoModel's class as the value type.
 */
fun getInboxInfo(platformStores: PlatformStores): ObjectSetting<InboxInfoModel> =
    ObjectSetting(PlatformStores.store, CorePrefKey.INBOX_INFO.toText(), InboxInfoModel::class.java)

/**
 * Same cache-or-create steps, yielding a BooleanSetting in DevicePrefs.store.
 */
fun getOnboardingMenuSwipe(devicePrefs: DevicePrefs): BooleanSetting {
    val store = DevicePrefs.store
    val key = DevicePrefKey.ONBOARDING_MENU_SWIPE.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as BooleanSetting
    }
    val type: KClass<*> = BooleanSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as BooleanSetting
    cache[key] = setting
    return setting
}

/**
 * Accessors taking PlatformStores read PlatformStores.store with CorePrefKey keys, so their cache
 * is separate from the DevicePrefs one. Those taking DevicePrefs use DevicePrefs.store with
 * DevicePrefKey keys.
 */
fun getSelectedDashboard(platformStores: PlatformStores): LongSetting {
    val store = PlatformStores.store
    val key = CorePrefKey.SELECTED_DASHBOARD.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as LongSetting
    }
    val type: KClass<*> = LongSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as LongSetting
    cache[key] = setting
    return setting
}

/**
 * Same cache-or-create steps, yielding a StringSetting in PlatformStores.store.
 */
fun getSelectedPageId(platformStores: PlatformStores): StringSetting {
    val store = PlatformStores.store
    val key = CorePrefKey.SELECTED_PAGE_ID.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as StringSetting
    }
    val type: KClass<*> = StringSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as StringSetting
    cache[key] = setting
    return setting
}

/**
 * Same cache-or-create steps, yielding a StringSetting in PlatformStores.store.
 */
fun getSelectedPageName(platformStores: PlatformStores): StringSetting {
    val store = PlatformStores.store
    val key = CorePrefKey.SELECTED_PAGE_NAME.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as StringSetting
    }
    val type: KClass<*> = StringSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as StringSetting
    cache[key] = setting
    return setting
}

/**
 * Same cache-or-create steps, yielding a StringSetting in DevicePrefs.store.
 */
fun getSsoInfo(devicePrefs: DevicePrefs): StringSetting {
    val store = DevicePrefs.store
    val key = DevicePrefKey.SSO_INFO.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as StringSetting
    }
    val type: KClass<*> = StringSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as StringSetting
    cache[key] = setting
    return setting
}

/**
 * Same cache-or-create steps, yielding a StringSetting in PlatformStores.store.
 */
fun getStudioHost(platformStores: PlatformStores): StringSetting {
    val store = PlatformStores.store
    val key = CorePrefKey.STUDIO_HOST.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as StringSetting
    }
    val type: KClass<*> = StringSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as StringSetting
    cache[key] = setting
    return setting
}

/**
 * Same cache-or-create steps, yielding a set-of-strings setting in PlatformStores.store.
 */
fun getSupportedFeatures(platformStores: PlatformStores): StringSetSetting {
    val store = PlatformStores.store
    val key = CorePrefKey.SUPPORTED_FEATURES.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as StringSetSetting
    }
    val type: KClass<*> = StringSetSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as StringSetSetting
    cache[key] = setting
    return setting
}

/**
 * Same cache-or-create steps, yielding a StringSetting in PlatformStores.store.
 */
fun getUserInfo(platformStores: PlatformStores): StringSetting {
    val store = PlatformStores.store
    val key = CorePrefKey.USER_INFO.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as StringSetting
    }
    val type: KClass<*> = StringSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as StringSetting
    cache[key] = setting
    return setting
}

/**
 * Same cache-or-create steps, yielding a LongSetting in DevicePrefs.store.
 */
fun getUserInstallId(devicePrefs: DevicePrefs): LongSetting {
    val store = DevicePrefs.store
    val key = DevicePrefKey.USER_INSTALL_ID.toText()
    val cache = store.cache as MutableMap<String, Any>
    val cached = cache[key]
    if (cached != null) {
        return cached as LongSetting
    }
    val type: KClass<*> = LongSetting::class
    val setting = when (type) {
        StringSetting::class -> StringSetting(store, key)
        BooleanSetting::class -> BooleanSetting(store, key)
        IntSetting::class -> IntSetting(store, key)
        LongSetting::class -> LongSetting(store, key)
        FloatSetting::class -> FloatSetting(store, key)
        StringSetSetting::class -> StringSetSetting(store, key)
        else -> StringSetting(store, key)
    } as LongSetting
    cache[key] = setting
    return setting
}

/**
 * viewModelScope is created on first access and cancelled when the ViewModel is cleared. It runs
 * on a SupervisorJob with Dispatchers.Main.immediate.
 */
fun getViewModelCoroutineScope(viewModel: ViewModel): CoroutineScope {
    // viewModelScope keeps the scope under that tag key, through the library's public call.
    return viewModel.viewModelScope
}

/**
 * Composites color i3 over i2 after scaling i3's alpha by f2. For example, an opaque i3 with f2 =
 * 0.5 gets alpha round(127.5) = 128, giving about an even mix, while f2 = 0 leaves i2.
 * setAlphaComponent requires the scaled alpha to stay within 0..255.
 */
fun blendColors(i2: Int, i3: Int, f2: Float): Int =
    ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i3, Math.round(Color.alpha(i3) * f2)), i2)

/**
 * Converts a Result into the state kotlinx.coroutines stores for a completed continuation. A
 * failure becomes CompletedExceptionally. A success with a cancellation handler becomes
 * CompletedWithCancellation, pairing the value and handler, and a success without one is the bare
 * value.
 */
fun <T> wrapWithOnCancellation(result: Result<T>, onCancellation: ((Throwable) -> Unit)?): Any? {
    val exception = result.exceptionOrNull()
    return if (exception == null) {
        val value = result.getOrNull()
        if (onCancellation != null) CompletedWithCancellation(value, onCancellation) else value
    } else CompletedExceptionally(exception)
}

/**
 * Uri.path is the decoded path and is null for opaque URIs; those give an empty string.
 */
fun getPathOrEmpty(uri: Uri): String =
    uri.path ?: ""

/**
 * Resolves theme attribute i2 and returns its raw data, or i3 when the theme does not define it.
 */
fun getThemeAttrData(context: Context, i2: Int, i3: Int): Int =
    MaterialAttributes.resolve(context, i2)?.data ?: i3

/**
 * Finds the column index for str. When the plain name is absent, it retries with the name wrapped
 * in backticks, which matches cursors that report quoted column names. It throws
 * IllegalArgumentException if that is missing too.
 */
fun getColumnIndexSafe(cursor: Cursor, str: String): Int {
    val columnIndex = cursor.getColumnIndex(str)
    return if (columnIndex >= 0) columnIndex
    else cursor.getColumnIndexOrThrow("`" + str + "`")
}

/**
 * ContinuationImpl.intercepted asks the context's ContinuationInterceptor, usually a dispatcher,
 * for a wrapping continuation and caches it. Continuations of other kinds are returned as they
 * are.
 */
fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> =
    (continuation as? ContinuationImpl)?.intercepted() ?: continuation

/**
 * Maps a stored completion state back to a Result. CompletedExceptionally becomes a failure
 * carrying its cause, and any other value is cast to T without a check and returned as a success.
 */
fun <T> unwrapFailure(o: Any?, d: Continuation<T>): Result<T> =
    if (o is CompletedExceptionally) Result.failure(o.cause) else Result.success(o as T)
