/*
 * Fold step that applies each ThreadContextElement to the thread. At the same index it records the
 * element and the old value that element returned, so the values can later be restored in reverse
 * order.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object ThreadStateUpdater : (Any?, CoroutineContext.Element) -> Any {
    override fun invoke(
        a: Any?,
        b: CoroutineContext.Element,
    ): Any = (a as ThreadState).apply {
        if (b is ThreadContextElement<*>) {
            val oldValue = b.updateThreadContext(context)
            values[index] = oldValue
            elements[(index++)] = b as ThreadContextElement<Any?>
        }
    } as Any
}
