package app.network

/** A failed step's error. */
data class ResultError(val error: Throwable)
