package app.event

/** Stand-in for the analytics SDK's event whose insert failures are not reported. */
open class NonLoggableEvent : BaseEvent()
