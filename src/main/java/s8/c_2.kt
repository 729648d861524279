package s8

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** A coroutine step running in context [n]; caches its intercepted continuation in [o]. */
abstract class c_2(completion: Continuation<Any?>?, val n: CoroutineContext?) : a_2(completion) {

    /** The continuation wrapped by the context's interceptor; null until first asked for. */
    var o: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = n!!

    override fun releaseIntercepted() {
        val intercepted = o
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        o = null
    }
}
