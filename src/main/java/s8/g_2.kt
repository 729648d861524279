package s8

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A coroutine step for restricted suspension: it always runs in the empty context. */
abstract class g_2(completion: Continuation<Any?>?) : a_2(completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
