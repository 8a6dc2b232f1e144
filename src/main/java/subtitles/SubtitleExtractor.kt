/*
 * Keeps a samples list and a separate output list; writeToOutput appends only to output, and
 * subclasses may override it.
 */
package subtitles

/** Stand-in for media3's SubtitleExtractor: the samples it keeps and the ones it writes out. */
open class SubtitleExtractor {
    @JvmField
    val samples = ArrayList<CueSample>()

    @JvmField
    var seekTimeUs: Long = -9223372036854775807L

    /** Samples written to the extractor's output. */
    @JvmField
    val output = ArrayList<CueSample>()

    open fun writeToOutput(sample: CueSample) {
        output.add(sample)
    }
}
