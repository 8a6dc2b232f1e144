/*
 * Wraps one request as a source. The builder calls set a delivery executor and add side-effect
 * actions, and subscribe starts a new worker thread for each observer. On that thread, send ties a
 * response observer, a waiter and a launch to the request and hands them to ShareSender, which
 * emits through a ShareEmitter. Each signal the emitter passes on runs the registered actions and
 * then the observer, both on the delivery executor. The executor and action lists are read as each
 * signal is delivered, not copied at subscribe.
 */
package reactive

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import app.lifecycle2.MainThreadDelay
import app.login.AuthStateObserver
import app.wxapi.DelayedPostRunnable
import app.wxapi.ShareCallable
import app.wxapi.ShareSender
import callback.ResponseWaiter
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import java.util.concurrent.Executor
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import launch.WxLaunch
import response.Scheduler

/**
 * One WeChat request, sent once subscribed: on a worker thread, ShareSender prepares and sends it,
 * waits for the response that [matcher] accepts and hands it to [mapper]. The values and the error
 * reach the doOnNext/doOnError actions and the observer on the executor subscribeOn/observeOn
 * name (the worker thread when none is named).
 */
class ShareObservable(
    private val req: BaseReq,
    private val prepare: Function1<*, *>,
    private val matcher: Function2<*, *, *>,
    private val mapper: Function2<*, *, *>
) : ShareSource {
    /**
     * Null until subscribeOn or observeOn sets it; while null, signals are delivered on the worker
     * thread.
     */
    private var delivery: Executor? = null
    /**
     * Actions run in the order they were added, before the observer sees the same signal.
     */
    private val nextActions = ArrayList<Consumer<Any?>>()
    private val errorActions = ArrayList<Consumer<Throwable>>()
    /**
     * The delivery thread sets this flag, and volatile makes the change visible to isDisposed
     * callers on other threads.
     */
    @Volatile
    private var done = false

    /**
     * subscribeOn sets the executor only if none is set yet, while observeOn always replaces it.
     * Both subscribeOn(a).observeOn(b) and observeOn(b).subscribeOn(a) deliver on b. Neither one
     * moves the sending, which always runs on its own new thread.
     */
    fun subscribeOn(executor: Executor): ShareObservable = apply { if (delivery == null) delivery = executor }

    fun observeOn(executor: Executor): ShareObservable = apply { delivery = executor }

    fun doOnNext(action: Consumer<Any?>): ShareObservable = apply { nextActions.add(action) }

    fun doOnError(action: Consumer<Throwable>): ShareObservable = apply { errorActions.add(action) }

    /** Whether the call has ended (completed or failed). */
    fun isDisposed(): Boolean = done

    override fun subscribe(observer: ShareObserver) {
        // Each subscribe builds its own emitter and thread, so two subscribers send the request
        // twice.
        val emitter = ShareEmitter(object : ShareObserver {
            override fun onNext(value: Any?) = deliver {
                nextActions.forEach { it.accept(value) }
                observer.onNext(value)
            }

            override fun onError(error: Throwable) = deliver {
                // done is set before the actions run, so isDisposed is already true inside an
                // error action.
                done = true
                errorActions.forEach { it.accept(error) }
                observer.onError(error)
            }

            override fun onComplete() = deliver {
                done = true
                observer.onComplete()
            }
        })
        // subscribe returns at once; preparing, sending and waiting for the response all happen on
        // the new thread.
        Thread({ send(emitter) }, "wechat-request").start()
    }

    private fun deliver(action: () -> Unit) {
        val executor = delivery
        // With no executor, the whole delivery runs inline on the emitting thread.
        if (executor == null) action() else executor.execute(action)
    }

    @Suppress("UNCHECKED_CAST")
    private fun send(emitter: ShareEmitter) {
        // One mutable slot, shared by reference between the response observer and the launch
        // callable.
        val lastResponse = Ref.ObjectRef<Any?>()
        // The same waiter goes to the response observer and is wrapped by the Scheduler, which
        // links a response's arrival to the sender's wait.
        val waiter = ResponseWaiter()
        // The matcher is called with the request and the response. Only a result equal to true
        // counts as a match, so null or any value that is not a Boolean rejects the response.
        val accepts = matcher as (Any?, Any?) -> Any?
        val responseObserver = AuthStateObserver(lastResponse, { q: BaseReq, p: BaseResp -> accepts(q, p) == true }, req, waiter)
        // The launch wraps a callable over the same request and the shared response slot.
        val launch = WxLaunch(ShareCallable(lastResponse, responseObserver, req))
        try {
            // The casts are unchecked, so prepare and mapper must really take these parameter
            // types, or the call fails when they are invoked.
            ShareSender(
                prepare as (BaseReq) -> Unit,
                req,
                launch,
                Scheduler(waiter),
                mapper as (BaseResp, ShareEmitter) -> Unit
            ).sendRequest(emitter)
        } finally {
            // The response observer leaves the response stream on the main thread, where it joined.
            MainThreadDelay.mainHandler.post(DelayedPostRunnable(responseObserver, 0))
        }
    }
}
