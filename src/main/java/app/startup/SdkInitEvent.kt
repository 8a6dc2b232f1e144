package app.startup

import app.event.Event

/** How long the SDK took to start (ms). */
class SdkInitEvent(@JvmField val durationMs: Long) : Event
