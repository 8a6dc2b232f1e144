package seeking

/** Stand-in for media3's FlacStreamMetadata: its sample rate and sample count. */
class StreamInfo(@JvmField val sampleRate: Long, @JvmField val totalSamples: Long)
