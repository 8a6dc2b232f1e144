/*
 * One shared Bus, exposed as a static Java field, that callers pass LiveData sources to.
 */
package event

import androidx.lifecycle.LiveData

/** Stand-in for the app's event bus. */
object EventCenter {
    @JvmField
    val bus = Bus()

    /** Receives the sources it observes. */
    class Bus {
        fun observe(source: LiveData<*>) {}
    }
}
