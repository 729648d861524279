/*
 * Applies the ThreadContextElements of a coroutine context to the current thread and later undoes
 * them. prepareThreadContext applies them and returns a token. updateThreadContext takes that
 * token for the same context and restores the earlier values.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import app.internal.Symbol
import kotlin.coroutines.CoroutineContext

object ThreadContexts {
    val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

    fun updateThreadContext(
        context: CoroutineContext,
        oldState: Any?,
    ) {
        if (oldState === noThreadElements) return
        if (oldState is ThreadState) {
            // Elements are restored in the reverse of the order they were applied, so the last
            // element set is undone first.
            for (i in oldState.elements.size - 1 downTo 0) {
                oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
            }
        } else {
            val element = context.fold(
                initial = null,
                operation = ThreadElementFinder
            ) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }


    fun countThreadElements(context: CoroutineContext): Any = context.fold(0, ThreadCounter)!!

    fun prepareThreadContext(
        context: CoroutineContext,
        oldState: Any?,
    ): Any? {
        // The count is 0 with no elements, the element itself with exactly one, or an Int for two
        // or more; a caller may pass a count in to skip the fold.
        val state = oldState ?: countThreadElements(context)
        return when {
            state === 0 -> noThreadElements
            state is Int -> context.fold(ThreadState(context, state), ThreadStateUpdater)
            else -> (state as ThreadContextElement<*>).updateThreadContext(context)
        }
    }
}
