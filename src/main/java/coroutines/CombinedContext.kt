/*
 * Holds a coroutine context as a chain of nodes, each pairing one element with a left part that is
 * another node or a final context. Lookups and equality walk the chain from the newest element
 * inward, while fold recurses to the innermost part first, so toString lists elements oldest
 * first.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A left-nested composition of [element] and [left].
 */
class CombinedContext(
    val left: CoroutineContext,
    val element: Element
) : CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when left is unchanged keeps identity for callers comparing with ===,
            // and an emptied left collapses to the bare element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    fun size(): Int {
        var cur = this
        // Starts at 2 because the innermost node holds two elements; each further node adds one,
        // so three nested nodes give 4.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext || other.size() != size()) return false
        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                val last = next as Element
                return other[last.key] == last
            }
        }
    }

    /**
     * Summing the element hashes makes the result independent of order, which matches equals,
     * since equals looks each element up by key.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this) { acc, element ->
            // Replace any element with the same key, then append the new one
            val removed = acc.minusKey(element.key)
            // Example: [A, B] plus B2 strips B, leaving A, and yields [A, B2], with B2 now last.
            if (removed === EmptyCoroutineContext) element else CombinedContext(removed, element)
        }
}
