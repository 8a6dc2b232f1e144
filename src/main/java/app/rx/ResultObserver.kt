package app.rx

/** The VIP screen's name for the last subscriber of a WeChat call. */
typealias ResultObserver = observers.TerminalObserver
