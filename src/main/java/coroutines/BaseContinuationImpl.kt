/*
 * resumeWith loops instead of recursing: when a step finishes and its completion is another
 * BaseContinuationImpl, the outcome becomes that one's input, so long chains of suspend calls do
 * not grow the stack. Only a completion of another kind is resumed directly, which ends the loop.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of a coroutine's state machine: each resume runs the next step [invokeSuspend] and hands its outcome
 * on to the completion, walking up a chain of such continuations without recursion.
 */
abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?> {

    /** Runs the next step with the resumed value; returns the step's outcome or COROUTINE_SUSPENDED. */
    abstract fun invokeSuspend(result: Any?): Any?

    /** Creates the coroutine for a receiver; only suspend lambdas that support it override this. */
    open fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /** Called once this continuation has completed. */
    protected open fun releaseIntercepted() {
    }

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            // Every continuation that gets resumed must have a completion; a null one fails here
            // with NullPointerException.
            val completion = current.completion!!
            val outcome: Result<Any?> =
                try {
                    // A failed result throws here and is passed on as the step's failure.
                    val outcome = current.invokeSuspend(param.getOrThrow())
                    // The step has suspended and will be resumed later, so nothing is passed up
                    // yet.
                    if (outcome === COROUTINE_SUSPENDED) return
                    Result.success(outcome)
                } catch (exception: Throwable) {
                    Result.failure(exception)
                }
            // Runs once per finished step, before the loop moves up to the completion.
            current.releaseIntercepted()
            if (completion is BaseContinuationImpl) {
                current = completion
                param = outcome
            } else {
                // A completion outside this hierarchy gets the outcome as an ordinary resume,
                // which ends the walk.
                completion.resumeWith(outcome)
                return
            }
        }
    }
}
