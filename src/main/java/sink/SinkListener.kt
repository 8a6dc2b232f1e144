package sink

/** Stand-in for the audio sink's listener interface. */
interface SinkListener
