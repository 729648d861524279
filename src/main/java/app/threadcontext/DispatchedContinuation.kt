/*
 * pending carries the result across the hand-off: resumeWith stores it before dispatching, and run
 * takes and clears it, so a run with no new resume does nothing.
 */
package app.threadcontext

import app.coroutines.Task
import app.coroutines.TaskDispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Wraps a continuation so that each resume goes through [dispatcher]: when it needs a dispatch the
 * result is kept and this task is handed to the dispatcher, which later runs it on its thread.
 */
class DispatchedContinuation<T>(
    val dispatcher: TaskDispatcher,
    val continuation: Continuation<T>,
) : Task<T>(), Continuation<T> {
    private var pending: Result<T>? = null

    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        if (dispatcher.isDispatchNeeded(context)) {
            // Stored before dispatch, so run finds it even when the dispatcher runs this task
            // straight away.
            pending = result
            dispatcher.dispatch(context, this)
        } else {
            // When no dispatch is needed, the continuation resumes inline on the calling thread.
            continuation.resumeWith(result)
        }
    }

    override fun run() {
        val result = pending ?: return
        // Cleared before resuming, so each result is delivered only once.
        pending = null
        continuation.resumeWith(result)
    }

    /**
     * Called by the dispatcher once the coroutine no longer uses this wrapper: drops any result it
     * still holds (there is no reusable child continuation to detach).
     */
    fun release() {
        pending = null
    }
}
