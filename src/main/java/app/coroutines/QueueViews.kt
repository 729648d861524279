/*
 * Renames a BitMatrix's fields for ring-buffer use; the properties read and write those fields
 * directly, so head and tail changes are the matrix's own width and height.
 */
package app.coroutines

import graphics.bits.BitMatrix

// A BitMatrix made by its no-argument constructor is a ring buffer: bits holds the slots, width
// the head index and height the tail index (see BitMatrix.expand()).

@Suppress("UNCHECKED_CAST")
val BitMatrix.elements: Array<Any?>
    get() = bits as Array<Any?>

var BitMatrix.head: Int
    get() = width
    set(value) {
        width = value
    }

var BitMatrix.tail: Int
    get() = height
    set(value) {
        height = value
    }
