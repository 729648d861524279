/*
 * Filled by advancing index: slot i pairs a thread context element with the value it replaced, and
 * n is the number of elements.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** The previous values of a context's thread elements, in update order, so they can be restored. */
class ThreadState(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any>(n)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    var index = 0
}
