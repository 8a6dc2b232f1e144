package app.disposal

import T0.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2

/**
 * Wraps a function as an action.
 */
public fun toAction(block: () -> Unit): Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 = Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2(block)
