/*
 * The start time and name are fixed at construction; the level starts at 0 and may change later.
 */
package app.eventfilter

import app.event.Event

/** A filtered event: when it started, its name and its level. */
class FilterEvent(@JvmField val start: Long, @JvmField val name: String) : Event {
    @JvmField
    var level: Int = 0
}
