/*
 * Fold step that keeps the first ThreadContextElement it meets, while the accumulator is still
 * null, and ignores every element after it.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object ThreadElementFinder : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(
        a: Any?,
        b: CoroutineContext.Element,
    ): Any? = when {
        a == null -> b as? ThreadContextElement<*>
        else -> a
    }
}
