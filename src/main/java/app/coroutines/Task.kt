package app.coroutines

/** A unit of work an [EventLoop] queues and runs later. */
abstract class Task<in T> : Runnable
