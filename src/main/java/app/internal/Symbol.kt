/*
 * Symbol("x") prints as <x>; with no equals override, it compares by identity only.
 */
package app.internal

/** A unique marker object, printed as <symbol>. */
class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
