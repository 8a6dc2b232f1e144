package R0

/** Renamed Rx-style Disposable: the same thing as [disposables.Disposable]. */
typealias Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 = disposables.Disposable
