package W0

/** Renamed Rx CallbackCompletableObserver: the same thing as [tasks.DisposableTask]. */
typealias Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 = tasks.DisposableTask
