/*
 * Hands the completion continuation to BaseContinuationImpl and reports EmptyCoroutineContext as
 * its context on every read, so any element lookup on it finds nothing.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A coroutine step for restricted suspension: it always runs in the empty context. */
abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) : BaseContinuationImpl(completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
