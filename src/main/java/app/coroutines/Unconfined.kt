/*
 * A dispatcher object whose dispatch always throws UnsupportedOperationException; only its
 * toString, which reports Dispatchers.Unconfined, gives a value.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

/** The dispatcher that runs a continuation in place; [TaskDispatcher] never dispatches through it. */
object Unconfined : TaskDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        throw UnsupportedOperationException("Unconfined.dispatch can't be used: it never needs a dispatch")
    }

    override fun toString(): String = "Dispatchers.Unconfined"
}
