/*
 * Copies a collection into an array following the Collection.toArray contract, and copes with an
 * iterator that yields more or fewer elements than size reported. Both functions start with an
 * array of the reported size and grow it by about half while the iterator still has elements. When
 * the iterator runs out early, the copy is trimmed, or a null is written after the last element.
 */
package app.collections

import java.util.Arrays

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val itr = collection.iterator()
    // size can be stale if the collection changed after it was read, so an iterator that is
    // already exhausted also yields the shared empty array.
    if (!itr.hasNext()) {
        return EMPTY_ARRAY
    }
    var i = 0
    var result = arrayOfNulls<Any>(size)
    while (true) {
        result[i++] = itr.next()
        if (i >= result.size) {
            // check if there are more elements expected
            if (!itr.hasNext()) {
                return result
            }
            val curLen = result.size
            // The new length is about 1.5 times the old one, for example 4 becomes (13 ushr 1) =
            // 6. ushr reads the sum as unsigned, so the result stays positive after an int
            // overflow.
            val newCap = (curLen * 3 + 1) ushr 1
            val newLen = if (newCap > curLen) newCap else {
                // If growth no longer increases the length, the array jumps to Integer.MAX_VALUE -
                // 2, and OutOfMemoryError is thrown once it is already that large.
                if (curLen >= Integer.MAX_VALUE - MAX_ARRAY_SIZE_DELTA) throw OutOfMemoryError()
                Integer.MAX_VALUE - MAX_ARRAY_SIZE_DELTA
            }
            result = Arrays.copyOf(result, newLen)
        } else if (!itr.hasNext()) {
            // fit to size
            return if (i == result.size) result else Arrays.copyOf(result, i)
        }
    }
}

val EMPTY_ARRAY = arrayOfNulls<Any>(0)

private const val MAX_ARRAY_SIZE_DELTA = 2

fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val itr = collection.iterator()
    if (!itr.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var i = 0
    // The caller's array is filled when the reported size fits in it. Otherwise a new array of the
    // same component type is created, and Arrays.copyOf keeps that type when it grows.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(
        array.javaClass.componentType, size
    ) as Array<Any?>
    while (true) {
        result[i++] = itr.next()
        if (i >= result.size) {
            // check if there are more elements expected
            if (!itr.hasNext()) {
                return result
            }

            val curLen = result.size
            val newCap = (curLen * 3 + 1) ushr 1
            val newLen = if (newCap > curLen) newCap else {
                if (curLen >= Integer.MAX_VALUE - MAX_ARRAY_SIZE_DELTA) throw OutOfMemoryError()
                Integer.MAX_VALUE - MAX_ARRAY_SIZE_DELTA
            }
            result = Arrays.copyOf(result, newLen)
        } else if (!itr.hasNext()) {
            // fit to size
            if (result == array) {
                // The caller's array has room after the last element, so a null marks where the
                // elements end. A newly allocated array is instead trimmed to exactly i elements.
                result[i] = null
                return result
            }
            return Arrays.copyOf(result, i)
        }
    }
}
