/*
 * Dispatches many single-method callbacks from one object whose integer type code and target are
 * fixed at construction. run, appendRecord and invoke branch on type, while createTrackInfos,
 * matchesSelection and clampTimestamp always cast target to one fixed class. The no-argument
 * constructor sets type 2, the load-data constructor 11 and the long-value constructor 12. The
 * other constructors take both values from the caller. The caller must pair each type with a
 * target of the class that branch casts to, or the call throws.
 */
package app.course

import media.PlaybackSettings
import media.TrackSet
import media.PlaybackListener
import com.taldatra.lianyu.ui.course.CourseListFragment
import com.taldatra.lianyu.ui.home.HomeFragment
import lists.ListView
import java.io.IOException

// One class serving several callbacks; [type] selects what each callback does with [target].
class FragmentDispatchTask :
    Runnable,
    actions.Action,
    functions.Transform,
    selection.TrackInfoFactory,
    callbacks.Callback,
    seeking.TimestampConverter,
    codecs.ScoreProvider,
    util.RecordSink,
    util.ListenerEvent

{

    // Chooses the branch in run (0, else any value), appendRecord (21, else) and invoke (9 to 16,
    // else); any other value takes the else branch.
    @JvmField
    val type: Int
    // Nullable, but most branches cast it to a non-null type, so a null target throws there.
    @JvmField
    val target: Any?

    constructor() {
        // Type 2 matches no numbered branch, so run, appendRecord and invoke each take their else
        // path with this target.
        type = 2
        target = defaults.DefaultTarget.INSTANCE
    }

    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    constructor(eventContext: analytics.EventContext?, requestInfo: loading.LoadRequestInfo?, loadData: loading.LoadData?, error: IOException?, canceled: Boolean) {
        // Only loadData is kept; with type 11, invoke copies its dataType into the stats.
        type = 11
        target = loadData
    }

    constructor(eventContext: analytics.EventContext?, target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(eventContext: analytics.EventContext?, target: Any?, value: Long) {
        type = 12
        this.target = target
    }

    override fun run() {
        when (type) {
            0 -> {
                // The flag is set before loadCourses runs, so it is already true during loading.
                val fragment: CourseListFragment = target as CourseListFragment
                fragment.initialized = true
                fragment.loadCourses()
            }
            else -> {
                (target as HomeFragment).refreshData()
            }
        }
    }

    override fun createTrackInfos(rendererIndex: Int, group: TrackSet, support: IntArray): ListView {
        val builder: lists.ListBuilder = lists.FrozenList.builder()
        // Builds one candidate per track, in index order; support needs at least group.length
        // entries or the lookup throws.
        for (trackIndex in 0 until group.length) {
            val formatSupport = support[trackIndex]
            val parameters = target as selection.SelectionParameters
            builder.add(selection.TrackCandidate(rendererIndex, group, trackIndex, parameters, formatSupport))
        }
        return builder.build()
    }

    // Scores 1 when the codec handles the target format's MIME type and supports the format, else 0.
    override fun matchesSelection(o: Any?): Int {
        val info: codecs.CodecInfo = o as codecs.CodecInfo
        val format: media.MediaFormat = target as media.MediaFormat
        val formatMimeType = format.mimeType
        val codecMimeType = info.mimeType
        // Either an exact MIME match or a match on the fallback MIME qualifies, but both still
        // need supportsFormat(format, false).
        return if ((codecMimeType.equals(formatMimeType) || codecMimeType.equals(codecs.CodecSupport.fallbackMimeType(format)))
            && info.supportsFormat(format, false)
        ) 1 else 0
    }

    override fun clampTimestamp(timeUs: Long): Long {
        val info: seeking.StreamInfo = target as seeking.StreamInfo
        // Converts microseconds to a sample index. For example, 2,500,000 µs at 48000 Hz gives
        // 120000, and with 100000 total samples that clamps to 99999; negative times clamp to 0.
        return util.Numbers.clamp(
            timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L
        )
    }

    override fun appendRecord(o: Any?) {
        val timedCues = o as subtitles.TimedCues?
        when (type) {
            21 -> {
                val extractor = target as subtitles.SubtitleExtractor
                // The non-null assertion throws on a null record here, while the else branch adds
                // null as it is.
                val startTimeUs = timedCues!!.startTimeUs
                val cues: lists.FrozenList = timedCues.cues
                val data = encoding.CueEncoder.encode(timedCues.durationUs, cues)
                val sample = subtitles.CueSample(startTimeUs, data)
                // The sample is stored even when the seek check below keeps it from the output.
                extractor.samples.add(sample)
                val seekTimeUs = extractor.seekTimeUs
                // An unset seek position lets every sample through.
                if (seekTimeUs == -9223372036854775807L || timedCues.startTimeUs >= seekTimeUs) {
                    extractor.writeToOutput(sample)
                }
            }
            else -> (target as lists.ListBuilder).add(timedCues)
        }
    }

    // Passes the value through unchanged.
    override fun apply(o: Any?): Any? {
        return o
    }

    override fun invoke(o: Any?) {
        when (type) {
            // Overwrites playbackDetails, possibly with null.
            9 -> (o as analytics.EventStats).playbackDetails =
                target as media.PlaybackDetails?
            10 -> {
                val stats: analytics.EventStats = o as analytics.EventStats
                val dropped = stats.droppedFrameCount
                val counters = target as decoding.FrameCounters
                // Adds the counters to the existing totals rather than replacing them.
                stats.droppedFrameCount = dropped + counters.droppedFrames
                stats.skippedFrameCount += counters.skippedFrames
            }
            11 -> {
                val stats = o as analytics.EventStats
                stats.lastDataType = (target as loading.LoadData).dataType
            }
            // Only checks the argument type.
            12 -> o as analytics.EventStats
            13 -> (o as PlaybackListener).onMediaInfoChanged(target as media.MediaInfo?)
            14 -> (o as PlaybackListener).onSettingsChanged(target as PlaybackSettings?)
            15 -> (o as PlaybackListener).onStateChanged(target as playback.PlayerState?)
            // Passes the snapshot's status media info, whereas type 13 passes the target itself.
            16 -> (o as PlaybackListener).onMediaInfoChanged((target as decoding.PlaybackSnapshot).status.mediaInfo)
            else -> (o as PlaybackListener).onTracksChanged(target as media.TrackListing?)
        }
    }

}
