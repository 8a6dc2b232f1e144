/*
 * invoke takes the listener as Any?, so implementations cast it themselves.
 */
package util

/** Stand-in for media3's ListenerSet.Event: what to tell one listener. */
interface ListenerEvent {
    fun invoke(o: Any?)
}
