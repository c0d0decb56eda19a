/*
 * Adds top-level and extension helpers to the shared ViewUtilsKt facade class, which
 * @JvmMultifileClass merges with the other files of that name. Several JSON aliases all route
 * through JsonWrapping.wrapObject. closeFinally closes a resource without replacing an earlier
 * failure. compareValues orders nullable comparables with null first. failureOf and throwOnFailure
 * build and unwrap a kotlin.Result failure held as a plain object.
 */
@file:JvmName("ViewUtilsKt")
@file:JvmMultifileClass

package util

import json.JsonWrapping
import java.io.Closeable
import java.io.IOException

/*
 * JSON and Kotlin runtime helpers of the util.ViewUtilsKt facade; the view helpers are in
 * ViewUtilsKt.kt.
 */

/** Wraps this value for JSON output through the registered adapters. */
fun Any?.wrapObject(): JsonWrapping = JsonWrapping.wrapObject(this)

/**
 * Alias of wrapObject; toJsonElement and jsonOf below are the same call.
 */
fun Any?.toJsonTree(): JsonWrapping = wrapObject()

fun Any?.toJsonElement(): JsonWrapping = wrapObject()

fun Any?.jsonOf(): JsonWrapping = wrapObject()

/** Wraps JSON text for parsing into a model class. */
fun String.wrapString(): JsonWrapping = JsonWrapping.wrapObject(this)

/** Closes [closeable]; a failure while closing is added to [cause] when there is one. */
@Throws(IOException::class)
fun closeFinally(closeable: Closeable, cause: Throwable?) {
    // With no cause, a close failure propagates. Otherwise it is attached as suppressed, so the
    // original cause stays primary.
    if (cause == null) {
        // With no earlier failure, an exception from close reaches the caller directly.
        closeable.close()
    } else {
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            // Only the close failure is recorded here; cause itself is not thrown, so the caller
            // still decides what to throw.
            cause.addSuppressed(closeException)
        }
    }
}

/** Compares two values where null sorts before any other value. */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compareValues(first: T?, second: T?): Int {
    // The identity check comes first, so two nulls compare as 0.
    if (first === second) return 0
    // For example, compareValues(null, "a") gives -1 and compareValues("a", null) gives 1.
    if (first == null) return -1
    if (second == null) return 1
    // Both values are non-null here, so first's compareTo decides; for example, 3 against 5 gives
    // a negative number.
    return (first as Comparable<Any>).compareTo(second)
}

/**
 * Result.Failure is internal to the Kotlin standard library, so the suppression is needed to
 * construct it. The returned object stands for a failed Result in throwOnFailure.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun failureOf(exception: Throwable): Any = kotlin.Result.Failure(exception)

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun throwOnFailure(value: Any?) {
    // Any other value, including null, returns without throwing.
    if (value is kotlin.Result.Failure) {
        throw value.exception
    }
}
