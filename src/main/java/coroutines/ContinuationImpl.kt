/*
 * Adds interception bookkeeping to BaseContinuationImpl: when a step completes, releaseIntercepted
 * hands the cached wrapper back to the context's interceptor and clears the cache.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine step running in context [stepContext]; caches its intercepted continuation in
 * [intercepted].
 */
abstract class ContinuationImpl(completion: Continuation<Any?>?, val stepContext: CoroutineContext?) : BaseContinuationImpl(completion) {

    /** The continuation wrapped by the context's interceptor; null until first asked for. */
    var intercepted: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = stepContext!!

    override fun releaseIntercepted() {
        val intercepted = this.intercepted
        // Nothing is handed back when no wrapper was cached or when the cache holds this
        // continuation itself.
        if (intercepted != null && intercepted !== this) {
            // A context that produced an intercepted wrapper must still carry an interceptor; the
            // !! throws otherwise.
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = null
    }
}
