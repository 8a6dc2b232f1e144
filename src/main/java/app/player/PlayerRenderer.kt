/*
 * Gathers many unrelated callbacks and factories into one class, where an integer kind and an
 * untyped payload decide what each instance is for. The constructors set the kind and payload, and
 * the companion builds a default payload for a bare kind. Each interface method casts the payload
 * to the type it needs, so calling a method on an instance built with a different payload throws
 * ClassCastException. The work covers copying streams into files through pooled buffers, building
 * services, media renderer and codec callbacks, swipe dismissal and error handling.
 */
package app.player

import audio.AudioRenderer
import viewcompat.ViewHelper
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.behavior.SwipeDismissBehavior
import com.taldatra.lianyu.ui.launch.LauncherActivity
import com.taldatra.lianyu.ui.mine.CommonSettingActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Holds no state of its own beyond kind, payload and modelCache. Which methods are meaningful
 * depends on the payload chosen at construction.
 */
class PlayerRenderer(
    val kind: Int,
    val payload: Any?
) : loader.LoaderFactory,
    codec.DataEncoder,
    result.ResultCallback,
    accessibility.ViewCommand,
    provider.InstanceProvider,
    playback.PlaybackListener,
    frames.FrameCallback,
    video.VideoOutputListener,
    decoder.DecoderCallback,
    sink.SinkListener,
    codecqueue.BufferEnqueuer,
    reactive.ErrorHandler {

    /** The url model cache that app.menu.TimeoutUrlLoader reuses models from (a ModelLruCache, or null). */
    @JvmField
    var modelCache: Any? = null

    /**
     * Uses kind 11 with a thread pool that keeps no core threads, has no practical upper bound and
     * retires idle threads after 60 seconds. The SynchronousQueue stores nothing, so each task
     * either goes to an idle thread or starts a new one.
     */
    constructor(threadFactory: app.concurrent.NamedThreadFactory) : this(
        kind = 11,
        payload = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory
        )
    )

    // The payload is chosen by the kind.
    constructor(kind: Int) : this(kind, createPayload(kind))

    /**
     * Uses kind 4, wrapping the context together with the constant 2.
     */
    constructor(context: Context) : this(
        kind = 4,
        payload = platform.ContextBinding(context, 2)
    )

    /**
     * Uses kind 24. The payload is a platform AudioAttributes built from constant values, so the
     * argument passed in is never read.
     */
    constructor(audioAttributesV21: androidx.media3.common.AudioAttributes) : this(
        kind = 24,
        payload = kotlin.run {
            // Content type 0 is unknown, usage 1 is media, and no flags are set.
            val builder = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
            val sdkInt = androidx.media3.common.util.Util.SDK_INT
            // The capture policy setter exists only from API 29. Policy 1 allows capture by all
            // apps.
            if (sdkInt >= 29) {
                media.AudioAttributesApi29.setAllowedCapturePolicy(
                    builder,
                    1
                )
            }
            // Spatialization behavior exists only from API 32. Behavior 0 is automatic.
            if (sdkInt >= 32) {
                media.AudioAttributesApi32.setSpatializationBehavior(
                    builder,
                    0
                )
            }
            builder.build()

        }

    )

    /**
     * Copies the whole input stream into the file and returns true only when every write and the
     * close succeed. An IOException produces false, while other exceptions propagate after the
     * finally block runs.
     */
    override fun encode(
        body: Any?,
        file: File,
        options: codec.EncodeOptions
    ): Boolean {
        val inputStream = body as InputStream
        // The payload must be the array pool. It lends a buffer of at least 64 KiB, so a 200 KiB
        // stream takes four reads.
        val arrayPool = payload as pool.ArrayBufferPool
        val buffer =
            arrayPool.get(ByteArray::class.java, 65536) as ByteArray


        var fos: OutputStream? = null
        var success = false
        try {
            fos = FileOutputStream(file)
            while (true) {
                val count = inputStream.read(buffer)
                // Only -1 marks the end of the stream. A read of 0 bytes writes nothing and the
                // loop continues.
                if (count == -1) {
                    break
                }
                fos.write(buffer, 0, count)
            }
            // Closing inside the try makes a failed flush or close count as a failure. The second
            // close in finally covers the error paths and swallows its own IOException.
            fos.close()
            success = true
        } catch (t: IOException) {
            success = false
        } finally {
            try {
                fos?.close()
            } catch (t: IOException) {
            }
            // The buffer goes back to the pool on every path so the pool does not lose arrays.
            arrayPool.put(buffer)
        }
        return success
    }



    /**
     * Kind 6 pairs a remote client with an executor. Every other kind expects a ServiceModule and
     * builds a CompositeService from its four sources, config, options and executor.
     */
    override fun get(): Any = when (kind) {
        6 -> {
            val providerPair = payload as common.ProviderPair
            val remoteClient =
                providerPair.first as remote.RemoteClient
            val taskExecutor =
                providerPair.second as executor.TaskExecutor
            common.PairedService(
                remoteClient,
                taskExecutor
            )
        } else -> {
        // Static read that only initialises the class.
        common.CompositeService.DEFAULT
        val serviceModule = payload as common.ServiceModule
        val firstSource = serviceModule.firstSource as source.ValueSource
        val config = serviceModule.config as common.ServiceConfig
        val options = serviceModule.options as common.ServiceOptions
        val secondSource =
            serviceModule.secondSource as source.ValueSource
        val thirdSource =
            serviceModule.thirdSource as source.ValueSource
        val fourthSource =
            serviceModule.fourthSource as source.ValueSource
        val taskExecutor =
            serviceModule.executor as executor.TaskExecutor
        common.CompositeService(
            firstSource,
            secondSource,
            thirdSource,
            fourthSource,
            config,
            options,
            taskExecutor
        )
    }
    }

    /**
     * The multi-factory is ignored. Every loader wraps the payload's ModelSource with the constant
     * 1.
     */
    override fun build(multiFactory: loader.MultiLoaderFactory): loader.Loader {
        return loader.KindLoader(1, payload as loader.ModelSource)
    }

    /**
     * Returns media3 format support: 0 for non-image or missing MIME types, 4 for images the
     * platform decodes, and 1 for other image types. For example, image/avif on SDK 33 misses the
     * version check, falls out of the when, and gets 1.
     */
    fun getMimeSupport(format: androidx.media3.common.Format): Int {
        val mimeType = format.sampleMimeType
        if (mimeType == null || !androidx.media3.common.MimeTypes.isImage(
                mimeType
            )
        ) {
            return androidx.media3.exoplayer.RendererCapabilities.create(
                0,
                0,
                0,
                0
            )
        }
        val sdkInt = androidx.media3.common.util.Util.SDK_INT
        when (mimeType) {
            "image/avif" -> if (sdkInt >= 34) {
                return androidx.media3.exoplayer.RendererCapabilities.create(4, 0, 0, 0)
            }
            "image/heic", "image/heif" -> if (sdkInt >= 26) {
                return androidx.media3.exoplayer.RendererCapabilities.create(4, 0, 0, 0)
            }
            "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                return androidx.media3.exoplayer.RendererCapabilities.create(4, 0, 0, 0)
        }
        return androidx.media3.exoplayer.RendererCapabilities.create(
            1,
            0,
            0,
            0
        )
    }

    /**
     * The error is always logged. The event reaches listeners only when the dispatcher has a
     * handler, and it is posted rather than delivered synchronously.
     */
    fun onSinkError(audioSinkError: Exception) {
        util.MediaUtil.logError(
            "Audio sink error",
            audioSinkError
        )
        val eventDispatcher = (payload as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler
        if (handler != null) {
            handler.post(audio.SinkErrorEvent(eventDispatcher, audioSinkError, 1))
        }
    }

    fun buildState() {
        (payload as session.SessionHost).controller.invalidate()
    }

    /**
     * Passing false leaves the holder untouched, so a flag that was set stays set.
     */
    fun updateFlag(flag: Int, enabled: Boolean) {
        val flagHolder = payload as common.FlagHolder
        if (enabled) {
            flagHolder.setFlag(flag)
        }
    }



    override fun resetRenderer() {}

    /**
     * Adds one dropped buffer to the renderer's counters and no skipped ones.
     */
    override fun triggerRefresh() {
        (payload as video.VideoRenderer).updateDroppedBufferCounters(0, 1)
    }

    /**
     * A null URI does nothing. Otherwise the import runs on the settings activity's
     * lifecycleScope, so it is cancelled when that activity is destroyed.
     */
    override fun handleUri(data: Any?) {
        val uri = data as Uri?
        if (uri != null) {
            strings.StringTable.decode(-3656701696316115325L)
            strings.StringTable.decode(-3656701726380886397L) + uri
            val activity = this.payload as CommonSettingActivity

            coroutine.ScopeLauncher.launchDefault(
                activity.lifecycleScope,
                null,
                setting.UriImportBlock(
                    activity,
                    uri,
                    null
                ),
                3
            )
        }
    }

    /**
     * The offset is always 0, so the buffer's data must start at its beginning.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Long, code: Int) {
        val codec = payload as MediaCodec
        codec.queueInputBuffer(index, 0, size, flags, code)
    }


    /**
     * The null check on the surface runs first, so a missing surface fails before any event is
     * posted. The timestamp uses elapsedRealtime, which keeps counting during deep sleep.
     */
    override fun notifyRenderedFirstFrame() {
        val videoRenderer = this.payload as video.VideoRenderer
        util.MediaUtil.checkNotNull(
            videoRenderer.surface
        )
        val surface = videoRenderer.surface
        val eventDispatcher = videoRenderer.eventDispatcher
        val handler = eventDispatcher.handler
        if (handler != null) {
            val nowMs = SystemClock.elapsedRealtime()
            handler.post(
                video.FirstFrameEvent(
                    eventDispatcher,
                    surface,
                    nowMs
                )
            )
        }
        // Set even when no handler exists, so the renderer records the first frame whether or not
        // listeners heard about it.
        videoRenderer.renderedFirstFrame = true
    }

    override fun shutdown() {}

    /**
     * Returns false and leaves the view alone when the behavior refuses. Otherwise it pushes the
     * view a full width off screen and hides it.
     */
    override fun swipeOutView(view: View): Boolean {
        val behavior = payload as SwipeDismissBehavior<*>
        val canDismiss = behavior.canSwipeDismissView(view)
        var rtl = 0
        if (canDismiss) {
            // Static read that only initialises the class.
            ViewHelper.viewPropertyAnimators
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                rtl = 1
            }
            val swipeDirection = com.google.android.material.behavior.SwipeDirections.of(behavior)
            // Moves the view left for direction 0 in RTL or direction 1 in LTR, and right
            // otherwise. For example, a 300-pixel LTR view with direction 0 moves +300.
            view.offsetLeftAndRight(if (swipeDirection == 0 && rtl != 0 || swipeDirection == 1 && rtl == 0) -view.width else view.width)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun flush() {}



    /**
     * The size parameter carries the crypto info for the encrypted sample. As with the clear path,
     * the offset is fixed at 0.
     */
    override fun queueSecureInputBuffer(
        index: Int,
        size: drm.BufferCryptoInfo,
        flags: Long,
        code: Int
    ) {
        val info = size.cryptoInfo
        (payload as MediaCodec).queueSecureInputBuffer(
            index,
            0,
            info,
            flags,
            code
        )
    }

    override fun setParameters(bundle: Bundle) {
        val codec = payload as MediaCodec
        codec.setParameters(bundle)
    }

    override fun start() {}

    /**
     * Kinds 10 and 28 show a short toast on the activity held as payload. Any other kind requires
     * a Throwable and a LiveData payload, and hands that LiveData to the event bus to observe.
     */
    override fun onError(t: Any?) {
        when (kind) {
            10 -> {
                val exception = t as Throwable
                strings.StringTable.decode(-3656690507926309245L)
                if (exception.message == null) {
                    strings.StringTable.decode(
                        -3656690580940753277L
                    )
                }


                val message =
                    strings.StringTable.decode(-3656690585235720573L)
                Toast.makeText(payload as LauncherActivity, message, Toast.LENGTH_SHORT).show()
            }
            28 -> {
                val throwable = t as Throwable
                strings.StringTable.decode(-3656661070220462461L)
                if (throwable.message == null) {
                    strings.StringTable.decode(
                        -3656661156119808381L
                    )
                }

                val message =
                    strings.StringTable.decode(-3656661160414775677L)
                val context = payload as VipPurchaseActivity
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()


            }
            else -> {
                t as Throwable
                event.EventCenter.bus.observe(
                    payload as androidx.lifecycle.LiveData<*>
                )
            }
        }
    }

    companion object {
        /**
         * Any kind not listed gets a connection store. The kind-11 and kind-6 constructors never
         * reach this function.
         */
        private fun createPayload(kind: Int): Any = when (kind) {
            1 -> loader.ModelSource(7)
            2 -> loader.ModelCache(500L)
            13 -> LinkedHashSet<Any?>()
            19 -> collection.SizedPool(4)
            21 -> queue.BoundedQueue(10)
            25 -> common.FlagHolder(2)
            else -> {
                val unit = TimeUnit.MINUTES
                val taskRunner = okhttp3.internal.concurrent.TaskRunner.INSTANCE
                val connectionPool = connection.ConnectionStore()
                // Keeps up to 5 idle connections for 5 minutes each, which is 300,000,000,000 ns.
                connectionPool.maxIdleConnections = 5
                connectionPool.keepAliveDurationNs = unit.toNanos(5L)
                connectionPool.cleanupQueue = taskRunner.newQueue()
                val name = common.Strings.concat(
                    StringBuilder(),
                    http.HttpDefaults.clientName, " ConnectionPool"
                )
                // The cleanup task is named after the client name followed by " ConnectionPool",
                // and it runs on the queue created from TaskRunner.
                connectionPool.cleanupTask = task.PoolCleanupTask(connectionPool, name)
                connectionPool.connections = ConcurrentLinkedQueue()
                connectionPool
            }
        }
    }


}
