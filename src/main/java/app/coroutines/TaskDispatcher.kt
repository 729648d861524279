/*
 * Base dispatcher that puts itself in a coroutine context under the ContinuationInterceptor key
 * and wraps each intercepted continuation in a DispatchedContinuation. Subclasses supply dispatch.
 * Through the Key companion, a lookup by ContinuationInterceptor or by TaskDispatcher reaches the
 * same instance.
 */
package app.coroutines

import app.threadcontext.DispatchedContinuation
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
abstract class TaskDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor),
    ContinuationInterceptor {
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Polymorphic lookup lets context[TaskDispatcher] resolve through the Key companion as well as
     * through ContinuationInterceptor.
     */
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = minusPolymorphicKey(key)

    override fun toString(): String = "${javaClass.simpleName}@$hexAddress"

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * Returns false only for Unconfined instances and true for every other dispatcher.
     */
    open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is Unconfined

    /**
     * Only continuations made by interceptContinuation can pass this cast; any other continuation
     * makes it throw.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    /**
     * The cast lambda yields null for an interceptor that is not a TaskDispatcher, so a lookup by
     * this key misses it.
     */
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, TaskDispatcher>(
        ContinuationInterceptor,
        { it as? TaskDispatcher }
    )
}
