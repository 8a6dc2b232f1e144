package decoding

/** Stand-in for media3's DecoderCounters: dropped and skipped frames. */
class FrameCounters(@JvmField val droppedFrames: Int, @JvmField val skippedFrames: Int)
