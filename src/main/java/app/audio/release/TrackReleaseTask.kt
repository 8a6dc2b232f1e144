package app.audio.release

import android.media.AudioTrack
import android.os.Handler
import android.view.View
import app.dispatch.DispatchTask
import app.lifecycle2.RepeatingInvoker
import app.player.PlayerRenderer
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig
import kotlin.jvm.internal.Ref

/**
 * One runnable type carries two jobs; kind selects which constructor's fields run() reads back and
 * casts, so a field must keep the type its constructor stored.
 */
class TrackReleaseTask : Runnable {

    // kind: 0 = audio track release, 1 = long-click callback
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val listener: Any?
    @JvmField val payload: Any?
    @JvmField val handler: Handler
    @JvmField val followUp: Any?

    /** Flushes and releases [audioTrack], then reports the release. */
    constructor(
        audioTrack: AudioTrack,
        renderer: PlayerRenderer?,
        handler: Handler,
        callback: AudioTrackConfig,
        releasedCondition: ConditionVariable
    ) {
        kind = 0
        target = audioTrack
        listener = renderer
        this.handler = handler
        payload = callback
        followUp = releasedCondition
    }

    /** Marks a long click, passes the view to the optional callback and posts [runnable]. */
    constructor(
        runnable: RepeatingInvoker,
        handler: Handler,
        view: View?,
        isLongClick: Ref.BooleanRef,
        onLongClick: Function1<View, Unit>?
    ) {
        kind = 1
        target = isLongClick
        listener = onLongClick
        payload = view
        this.handler = handler
        followUp = runnable
    }

    override fun run() {
        when (kind) {
            0 -> {
                release(
                    target as AudioTrack,
                    listener as PlayerRenderer?,
                    handler,
                    payload as AudioTrackConfig,
                    followUp as ConditionVariable,
                )
            }
            else -> {
                // Long-click callback
                val isLongClick = target as Ref.BooleanRef
                val handler = this.handler
                val onLongClick = listener as Function1<View, Unit>?
                val runnable = followUp as RepeatingInvoker
                // The flag is set before the callback and the post, so both already see the click
                // counted as a long click.
                isLongClick.element = true
                if (onLongClick != null) {
                    onLongClick.invoke(payload as View)
                }
                handler.post(runnable)
            }
        }
    }

    private fun release(
        audioTrack: AudioTrack,
        renderer: PlayerRenderer?,
        mainHandler: Handler,
        config: AudioTrackConfig,
        releasedCondition: ConditionVariable
    ) {
        // The finally block reports the release, opens the condition and drops the reference count
        // even when flush or release throws; skipping the decrement would leave the shared
        // executor running.
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            if (renderer != null) {
                val thread = mainHandler.looper.thread
                // The release report is posted only while the handler's looper thread is alive;
                // otherwise it is dropped.
                if (thread.isAlive) {
                    mainHandler.post(DispatchTask(7, renderer, config))
                }
            }
            releasedCondition.open()
            // Shut the shared executor down once the last pending release has finished.
            synchronized(ReleaseWorker.lock) {
                ReleaseWorker.referenceCount -= 1
                if (ReleaseWorker.referenceCount == 0) {
                    ReleaseWorker.executor!!.shutdown()
                    ReleaseWorker.executor = null
                }
            }
        }
    }
}
