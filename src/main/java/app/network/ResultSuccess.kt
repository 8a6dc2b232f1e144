package app.network

/** A finished step's value. */
data class ResultSuccess<T>(val value: T)
