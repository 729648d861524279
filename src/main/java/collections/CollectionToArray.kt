@file:JvmName("CollectionToArray")

package collections

import java.util.Arrays

/**
 * One shared zero-length array is returned for every empty result. Having no slots, it cannot be
 * changed.
 */
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

// Copies the collection into a new array, coping with a size that changes while iterating.
fun toArray(collection: Collection<*>): Array<Any?> {
    // size is only a starting guess, because the collection may grow or shrink while it is being
    // iterated.
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // More elements than announced: grow by about half, capped near Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            // A result no larger than i means the sum wrapped. The size is then pinned at
            // Int.MAX_VALUE - 2, and once that is full the copy fails with OutOfMemoryError.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // The iterator produced fewer elements than announced, so the array is trimmed to the
            // i slots actually filled.
            return Arrays.copyOf(result, i)
        }
    }
}

// Copies the collection into the given array, or into a new one of the same component type when it is too small.
fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            // Following the Collection.toArray(T[]) convention, a null right after the last
            // element marks the end.
            array[0] = null
        }
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var result = if (size <= array.size) {
        array
    } else {
        // The new array has the same component type as the caller's, so a typed array stays typed.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // More elements than announced: grow by about half, capped near Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            // After growing, result is a copy, and the caller's array keeps only the elements
            // written before the copy.
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // The null marker is written only into the caller's own array when it has spare slots.
            // A full array gets no marker.
            if (result === array) {
                // Mark the end of the copied elements in the caller's array
                array[i] = null
                return array
            }
            return Arrays.copyOf(result, i)
        }
    }
}
