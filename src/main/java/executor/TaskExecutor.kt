package executor

/** Stand-in for a task executor. */
class TaskExecutor
