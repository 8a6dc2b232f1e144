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
 * Runs one of several deferred actions, picked by [switchIndex3], on the objects it was given.
 */
class ChatTaskRunnable(
    target: Any?,
    data: Any?,
    service: Any?,
    switchIndex: Int,
) :
    Runnable {
    val switchIndex3: Int
    val target3: Any?
    val data3: Any?

    val service3: Any?

    init {
        this.switchIndex3 = switchIndex
        this.target3 = target
        this.data3 = data
        this.service3 = service
    }

    /**
     * Each branch casts target3, data3 and service3 to its own types, so a caller must pair the
     * index with matching objects or the cast throws ClassCastException. Any index outside 0 to 12
     * runs the GenerateActivity branch.
     */
    override fun run() {
        val i = this.switchIndex3
        when (i) {
            0 -> ChatInputMethodService.applyText(
                this.target3 as Ref.ObjectRef<*>,
                this.data3 as String,
                this.service3 as ChatInputMethodService
            )

            1 -> {
                val engine: PlaybackEngine = (this.target3 as CourseStore).listener.player
                val collector = engine.analyticsCollector
                val eventTime = collector.createEventTime()
                // This branch and branch 4 differ only in the event code and the last FormatEvent
                // argument.
                collector.sendEvent(
                    eventTime,
                    1017,
                    FormatEvent(eventTime, this.data3 as TrackFormat?, this.service3 as DecoderReuse?, 2)
                )
            }

            2 -> {
                val dispatcher = this.target3 as SourceEventDispatcher
                (this.data3 as SourceEventListener).onMediaLoad(
                    dispatcher.windowIndex,
                    dispatcher.periodId as PeriodId?,
                    this.service3 as LoadData?
                )
            }

            3 -> {
                val dispatcher = this.target3 as SessionEventDispatcher
                (this.data3 as SessionEventListener).onSessionError(
                    dispatcher.windowIndex,
                    dispatcher.periodId,
                    this.service3 as Exception?
                )
            }

            4 -> {
                val engine: PlaybackEngine = (this.target3 as CourseStore).listener.player
                val collector = engine.analyticsCollector
                val eventTime = collector.createEventTime()
                collector.sendEvent(
                    eventTime,
                    1009,
                    FormatEvent(eventTime, this.data3 as TrackFormat?, this.service3 as DecoderReuse?, 5)
                )
            }

            5 -> {
                val queue = this.target3 as PeriodQueue
                val periods: TrackList = (this.data3 as ListBuilder).build()
                val collector: EventCollector = queue.analyticsCollector
                val player = collector.player
                val tracker = collector.queueTracker
                tracker.queue = FrozenList.copyOf(periods)
                // On an empty list the playing and reading periods keep their previous values,
                // while the queue is still replaced by the empty copy.
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = periods.get(0) as PeriodId?
                    tracker.readingPeriod = this.service3 as PeriodId
                }
                // The current period is derived only when none is set yet, from the new queue and
                // playing period; an existing one is kept and passed on to update().
                if ((tracker.currentPeriod as PeriodId?) == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as FrozenList?,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as Period?
                    )
                }
                tracker.update((player as PlaybackEngine).getTimeline())
            }

            6 -> {
                val collector =
                    ((this.target3 as ResultHolder).source as SourceList).listener as EventCollector
                // pair.first must be a non-null Int; a null first element makes the cast throw.
                val pair = this.data3 as Pair<*, *>
                collector.onMediaLoad(
                    pair.first as Int,
                    pair.second as PeriodId?,
                    this.service3 as LoadData?
                )
            }

            7 -> {
                val collector =
                    ((this.target3 as ResultHolder).source as SourceList).listener as EventCollector
                val pair = this.data3 as Pair<*, *>
                collector.onSessionError(
                    pair.first as Int,
                    pair.second as PeriodId?,
                    this.service3 as Exception?
                )
            }

            8 -> {
                val container = this.target3 as ViewGroup
                val effect = this.service3 as AnimationEffect
                // The view transition ends before the effect is marked complete.
                container.endViewTransition(this.data3 as View?)
                (effect.animationInfo.operation as EffectOperation).completeEffect(effect)
            }

            9 -> {
                val loader = this.target3 as FontRequestLoader
                val loaderCallback = this.data3 as LoaderCallback
                val executor = this.service3 as ThreadPoolExecutor
                // Both a missing font config and any failure thrown by load() land in the catch,
                // so the callback hears of it exactly once through onFailed.
                try {
                    val config = FontConfigFactory.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = config.metadataLoader as FontMetadataLoader
                    // The executor is assigned under the loader's lock so code holding that lock
                    // sees a consistent value.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executor
                    }
                    (config.metadataLoader as MetadataLoader).load(
                        ForwardingLoaderCallback(loaderCallback, executor)
                    )
                } catch (e: Throwable) {
                    loaderCallback.onFailed(e)
                    // After a failure no load will use the executor, so it is shut down here; on
                    // success it stays open for the forwarding callback.
                    executor.shutdown()
                }
            }

            10 -> {
                val helper = this.target3 as SurfaceSyncHelper
                val surfaceControl = (this.data3 as SurfaceView).rootSurfaceControl
                // With no root surface control, nothing is synced and the service3 runnable is
                // never run.
                if (surfaceControl != null) {
                    val SynchronizedFrameCallback =
                        SyncGroupFactory.create().apply {
                            // The new sync group is stored on the helper before the surface is
                            // added to it.
                            helper.syncGroup = this
                        }
                    val callBack = EmptyCallback()
                    // add() must return true; otherwise checkState throws before the runnable and
                    // the transaction run.
                    Checks.checkState(SynchronizedFrameCallback.add(surfaceControl, callBack))
                    (this.service3 as Runnable).run()
                    SurfaceCompat.applyTransactionOnDraw(
                        surfaceControl,
                        SurfaceControl.Transaction()
                    )
                }
            }

            11 -> {
                val call = (this.target3 as AsyncCallTask).call as NetCall
                val canceled = call.cancelState.isCanceled()
                val callback = this.data3 as NetCallback
                // A cancelled call reports failure with an IOException even if a result is
                // present, so callers never get a response after cancelling.
                if (canceled) {
                    callback.onFailure(
                        call,
                        IOException("Canceled")
                    )
                } else {
                    callback.onResponse(
                        call,
                        this.service3 as ResultHolder?
                    )
                }
            }

            12 -> (this.data3 as NetCallback).onFailure(
                (this.target3 as AsyncCallTask).call as NetCall,
                this.service3 as Throwable?
            )

            else -> GenerateActivity.applyText(
                this.target3 as Ref.ObjectRef<*>,
                this.data3 as String,
                this.service3 as GenerateActivity
            )
        }
    }
}
