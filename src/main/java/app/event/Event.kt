package app.event

/** An SDK event that an [EventSink] records. */
interface Event
