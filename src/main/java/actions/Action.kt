package actions

/** Stand-in for an action handed to a view attacher. */
interface Action
