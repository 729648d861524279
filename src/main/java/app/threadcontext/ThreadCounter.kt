/*
 * Fold step that counts ThreadContextElements. Example: with two elements the accumulator goes
 * from 0 to the first element and then to 2, and a third element makes it 3. Other elements pass
 * the accumulator through unchanged.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object ThreadCounter : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(
        a: Any?,
        b: CoroutineContext.Element,
    ): Any? = when (b) {
        is ThreadContextElement<*> -> {
            val count = a as? Int ?: 1
            // A zero count yields the element itself
            if (count == 0) b else count + 1
        }
        else -> a
    }
}
