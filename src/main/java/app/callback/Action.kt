package app.callback

/** A callback that `OaidProvider.initAnalytics` registers with the analytics observers. */
interface Action
