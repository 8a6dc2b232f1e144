/*
 * Pairs a host with a single Controller, created with it and shared through the controller field.
 */
package session

/** Stand-in for a media session host and its controller. */
class SessionHost {
    @JvmField
    val controller = Controller()

    /** Rebuilds the session state on invalidate. */
    class Controller {
        fun invalidate() {}
    }
}
