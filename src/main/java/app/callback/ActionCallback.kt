package app.callback

/** The VIP screen's name for a WeChat Pay call's error action. */
typealias ActionCallback = callbacks.ActivityCallback
