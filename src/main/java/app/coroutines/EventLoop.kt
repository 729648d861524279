/*
 * Keeps a first-in first-out queue of tasks in a circular array, and counts how many users hold
 * the loop. enqueue writes at tail and grows the storage when tail meets head, while
 * processNextTask takes and runs one task from head per call. useCount packs two counters into one
 * Long: unconfined uses add 2^32 and other uses add 1. shutdown() runs once the count falls to
 * zero or below while shutdownRequested is set.
 */
package app.coroutines

import graphics.bits.BitMatrix

abstract class EventLoop : TaskDispatcher() {
    var queue: BitMatrix? = null

    var shutdownRequested = false

    open fun shutdown() {}

    fun enqueue(task: Task<*>) {
        // The storage is created on the first enqueue, not at construction.
        val queue = queue ?: BitMatrix().also { this.queue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Masking with size - 1 wraps the index only when elements.size is a power of two; for
        // example, with size 16 a tail of 15 becomes 0.
        queue.tail = (tail + 1) and (elements.size - 1)
        // The ring buffer is full once the tail catches up with the head
        if (queue.tail == queue.head) {
            queue.expand()
        }
    }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val head = queue.head
        // Head equal to tail means the queue is empty, because enqueue expands the storage before
        // the tail can stay on the head.
        if (head == queue.tail) return false
        val elements = queue.elements
        val element = elements[head]
        // The slot is cleared before the task runs, so the array no longer holds a reference to
        // it.
        elements[head] = null
        queue.head = (head + 1) and (elements.size - 1)
        val task = element as Task<*>
        task.run()
        return true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0L) return

        if (shutdownRequested) {
            shutdown()
        }
    }

    var useCount = 0L

    /**
     * Example: one unconfined use and two other uses give 4294967298, so hasKeepAliveUse is true
     * until the unconfined use is released.
     */
    fun useCountDelta(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    fun hasKeepAliveUse(): Boolean = useCount >= useCountDelta(true)
}
