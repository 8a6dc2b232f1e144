package app.disposal

/**
 * Wraps a function as an action.
 */
public fun toAction(block: () -> Unit): Runnable = Runnable(block)
