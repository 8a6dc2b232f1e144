/*
 * Wraps three objects and an index in a Runnable so one fixed action can be handed to anything
 * that runs Runnables. run() casts the objects to the types its branch needs and takes one of
 * fourteen branches. The branches send text to an input method service or to GenerateActivity,
 * send format events to a playback analytics collector, and pass media-load and session-error
 * events to listeners. They also refresh a period queue tracker, end a view transition, start font
 * metadata loading, sync a SurfaceView frame, or deliver a network call's result. All four fields
 * are set once in init and only read in run(), so every call to run() repeats the same branch with
 * the same objects.
 */
package app.chat.task

import analytics.EventCollector
import analytics.FormatEvent
import analytics.SurfaceCompat
import android.util.Pair
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import app.cache.FontRequestLoader
import collect.FrozenList
import collect.ListBuilder
import com.taldatra.lianyu.ui.chat.GenerateActivity
import com.taldatra.lianyu.ui.keyboard.ChatInputMethodService
import common.Period
import common.TrackFormat
import connection.AsyncCallTask
import dispatch.CourseStore
import effects.AnimationEffect
import effects.EffectOperation
import fontconfig.FontConfigFactory
import fontconfig.LoaderCallback
import fontload.FontMetadataLoader
import fontload.ForwardingLoaderCallback
import fontload.MetadataLoader
import kotlin.jvm.internal.Ref
import mediaevents.SourceEventDispatcher
import mediasource.LoadData
import mediasource.PeriodId
import mediasource.SourceEventListener
import net.NetCall
import net.NetCallback
import net.ResultHolder
import player.DecoderReuse
import player.PeriodQueue
import player.PlaybackEngine
import player.SourceList
import session.SessionEventDispatcher
import session.SessionEventListener
import surface.EmptyCallback
import surface.SurfaceSyncHelper
import surface.SyncGroupFactory
import tracking.PeriodQueueTracker
import util.Checks
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred actions, picked by [switchIndex], on the objects it was given.
 */
class ChatTaskRunnable(
    target: Any?,
    data: Any?,
    service: Any?,
    switchIndex: Int,
) :
    Runnable {
    /**
     * Chooses the branch in run(); it never changes after construction.
     */
    val switchIndex: Int
    val target: Any?
    val payload: Any?

    val service: Any?

    init {
        // The constructor parameter data is stored as payload; the other three keep their names.
        this.switchIndex = switchIndex
        this.target = target
        this.payload = data
        this.service = service
    }

    /**
     * Each branch casts target, payload and service to its own types, so a caller must pair the
     * index with matching objects or the cast throws ClassCastException. Any index outside 0 to 12
     * runs the GenerateActivity branch.
     */
    override fun run() {
        when (switchIndex) {
            // Same call shape as the else branch: an ObjectRef, a String and a receiver, where
            // only the receiver's class differs.
            0 -> ChatInputMethodService.applyText(
                this.target as Ref.ObjectRef<*>,
                this.payload as String,
                this.service as ChatInputMethodService
            )

            1 -> {
                // Branches 1 and 4 are identical except for the event code and the last
                // FormatEvent argument (1017 with 2 here, 1009 with 5 there).
                val engine: PlaybackEngine = (this.target as CourseStore).listener.player
                val collector = engine.analyticsCollector
                // The single event time is shared by sendEvent and the FormatEvent, so both carry
                // the same timestamp.
                val eventTime = collector.createEventTime()
                collector.sendEvent(
                    eventTime,
                    1017,
                    FormatEvent(eventTime, this.payload as TrackFormat?, this.service as DecoderReuse?, 2)
                )
            }

            2 -> {
                // The window index and period id come from the dispatcher, not from the payload;
                // the payload is only the listener.
                val dispatcher = this.target as SourceEventDispatcher
                (this.payload as SourceEventListener).onMediaLoad(
                    dispatcher.windowIndex,
                    dispatcher.periodId as PeriodId?,
                    this.service as LoadData?
                )
            }

            3 -> {
                // Mirrors branch 2, but passes the service object as the session error instead of
                // as load data.
                val dispatcher = this.target as SessionEventDispatcher
                (this.payload as SessionEventListener).onSessionError(
                    dispatcher.windowIndex,
                    dispatcher.periodId,
                    this.service as Exception?
                )
            }

            4 -> {
                val engine: PlaybackEngine = (this.target as CourseStore).listener.player
                val collector = engine.analyticsCollector
                val eventTime = collector.createEventTime()
                collector.sendEvent(
                    eventTime,
                    1009,
                    FormatEvent(eventTime, this.payload as TrackFormat?, this.service as DecoderReuse?, 5)
                )
            }

            5 -> {
                val queue = this.target as PeriodQueue
                // The payload is a builder and is built here, at run time, not when the task is
                // created.
                val periods: TrackList = (this.payload as ListBuilder).build()
                val collector: EventCollector = queue.analyticsCollector
                val player = collector.player
                val tracker = collector.queueTracker
                // The tracker keeps a frozen copy of the built list.
                tracker.queue = FrozenList.copyOf(periods)
                // With an empty list, playingPeriod and readingPeriod keep their earlier values.
                // Otherwise the first element becomes the playing period and the service object
                // becomes the reading period.
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = periods.get(0) as PeriodId?
                    tracker.readingPeriod = this.service as PeriodId
                }
                // An existing current period is kept; it is only looked up from the player, queue,
                // playing period and period when it is still null.
                if ((tracker.currentPeriod as PeriodId?) == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as FrozenList?,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as Period?
                    )
                }
                // Runs last, so the update sees the queue and periods set above.
                tracker.update((player as PlaybackEngine).getTimeline())
            }

            6 -> {
                // The source's listener must be an EventCollector; any other listener type makes
                // this cast throw.
                val collector =
                    ((this.target as ResultHolder).source as SourceList).listener as EventCollector
                val pair = this.payload as Pair<*, *>
                // Casting a null first element of the pair to Int throws, so the pair must always
                // hold a window index.
                collector.onMediaLoad(
                    pair.first as Int,
                    pair.second as PeriodId?,
                    this.service as LoadData?
                )
            }

            7 -> {
                val collector =
                    ((this.target as ResultHolder).source as SourceList).listener as EventCollector
                val pair = this.payload as Pair<*, *>
                collector.onSessionError(
                    pair.first as Int,
                    pair.second as PeriodId?,
                    this.service as Exception?
                )
            }

            8 -> {
                val container = this.target as ViewGroup
                val effect = this.service as AnimationEffect
                // The view transition ends before the effect is handed back to its own operation
                // through completeEffect.
                container.endViewTransition(this.payload as View?)
                (effect.animationInfo.operation as EffectOperation).completeEffect(effect)
            }

            9 -> {
                val loader = this.target as FontRequestLoader
                val loaderCallback = this.payload as LoaderCallback
                val executor = this.service as ThreadPoolExecutor
                try {
                    // A null config is thrown here and caught below, so it reaches the callback
                    // the same way as any other startup failure.
                    val config = FontConfigFactory.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = config.metadataLoader as FontMetadataLoader
                    // The executor is assigned while holding the loader's lock, so code that reads
                    // it under the same lock sees the new value.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executor
                    }
                    (config.metadataLoader as MetadataLoader).load(
                        ForwardingLoaderCallback(loaderCallback, executor)
                    )
                } catch (e: Throwable) {
                    // After any failure the callback is told first, then the executor is shut
                    // down, so it is not left running with no load using it.
                    loaderCallback.onFailed(e)
                    executor.shutdown()
                }
            }

            10 -> {
                val helper = this.target as SurfaceSyncHelper
                val surfaceControl = (this.payload as SurfaceView).rootSurfaceControl
                // With no root surface control, nothing is synced and the service runnable is
                // never run.
                if (surfaceControl != null) {
                    // The new sync group is stored on the helper before the surface is added to
                    // it.
                    val SynchronizedFrameCallback =
                        SyncGroupFactory.create().apply {
                            helper.syncGroup = this
                        }
                    val callBack = EmptyCallback()
                    // The service runnable runs only after the add result has been checked.
                    Checks.checkState(SynchronizedFrameCallback.add(surfaceControl, callBack))
                    (this.service as Runnable).run()
                    // Applies an empty transaction on the next draw of the root surface.
                    SurfaceCompat.applyTransactionOnDraw(
                        surfaceControl,
                        SurfaceControl.Transaction()
                    )
                }
            }

            11 -> {
                val call = (this.target as AsyncCallTask).call as NetCall
                // Cancellation is checked when the task runs. A call cancelled after its result
                // was packed into this task still reports IOException("Canceled"), and the held
                // result is dropped.
                val canceled = call.cancelState.isCanceled()
                val callback = this.payload as NetCallback
                if (canceled) {
                    callback.onFailure(
                        call,
                        IOException("Canceled")
                    )
                } else {
                    callback.onResponse(
                        call,
                        this.service as ResultHolder?
                    )
                }
            }

            // Unlike branch 11, there is no cancellation check, and the service throwable is
            // passed on as is, even when it is null.
            12 -> (this.payload as NetCallback).onFailure(
                (this.target as AsyncCallTask).call as NetCall,
                this.service as Throwable?
            )

            else -> GenerateActivity.applyText(
                this.target as Ref.ObjectRef<*>,
                this.payload as String,
                this.service as GenerateActivity
            )
        }
    }
}
