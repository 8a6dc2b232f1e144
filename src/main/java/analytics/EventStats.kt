/*
 * Holds playback details and frame counters as public mutable fields that analytics code reads and
 * updates directly.
 */
package analytics

import media.PlaybackDetails

/** Stand-in for the playback statistics media3's analytics keeps. */
class EventStats {
    @JvmField var playbackDetails: PlaybackDetails? = null
    @JvmField var droppedFrameCount = 0
    @JvmField var skippedFrameCount = 0
    @JvmField var lastDataType = 0
}
