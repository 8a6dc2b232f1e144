/*
 * Defines a call with its cancel state, a callback for the two outcomes (a failure or a response),
 * and the holder a response carries. A callback can ask the call whether it was cancelled before
 * it acts.
 */
package net

/** Stand-in for OkHttp's RealCall: its cancel state. */
abstract class NetCall {
    abstract val cancelState: CancelState

    /** Tells whether the call was cancelled. */
    interface CancelState {
        fun isCanceled(): Boolean
    }
}

/** Stand-in for a network callback: one response or one failure. */
interface NetCallback {
    fun onFailure(call: NetCall, error: Throwable?)
    fun onResponse(call: NetCall, result: ResultHolder?)
}

/** Stand-in for a result holder: where it came from. */
class ResultHolder(@JvmField val source: Any?)
