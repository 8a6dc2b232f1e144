/*
 * Drives one share request through its stages and reports progress and the outcome to a
 * ShareEmitter. sendRequest first passes the request to listener, then blocks until the api launch
 * finishes, then blocks again for a BaseResp from TimeoutSource. Each failing stage logs, sends a
 * ShareException with its own ShareFailure to the emitter and returns early. A successful response
 * goes to host together with the emitter, and the stream is then completed unless it was already
 * ended.
 */
package app.wxapi

import blocking.BlockingLatch
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import disposal.DisposeHelper
import errors.ErrorWrapper
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import launch.WxLaunch
import reactive.ShareEmitter
import reactive.TimeoutSource
import response.Scheduler
import strings.StringTable
import wechat.WxApi
import workers.WorkerPools

class ShareSender(
  private val listener: (BaseReq) -> Unit,
  private val request: BaseReq,
  api: WxLaunch,
  private val scheduler: Scheduler,
  private val host: (BaseResp, ShareEmitter) -> Unit
) {
	private val api: WxApi = api

	/**
	 * Blocks the calling thread twice, first on the launch latch and then on the response wait, so
	 * it returns only after the share ends or fails.
	 */
	fun sendRequest(emitter: ShareEmitter) {
		StringTable.getString(-3656741557907589501L)

		try {
			emitter.onNext(ShareProgress(ShareStage.STARTED, null))
			WeChatApiHolder.log(StringTable.getString(-3656741592267327869L))
			listener(request)
		} catch (e: Exception) {
			WeChatApiHolder.log(StringTable.getString(-3656741660986804605L))
			emitter.onError(ShareException(ShareFailure.LAUNCH_FAILED))
			return
		}

		WeChatApiHolder.log(StringTable.getString(-3656741729706281341L))

		try {
			// Block until the launch completes and rethrow its error, if any
			val latch = BlockingLatch(1)
			api.subscribe(latch)
			// A count already at zero means the launch ended during subscribe, so the wait is
			// skipped.
			if (latch.count != 0L) {
				try {
					latch.await()
				} catch (e: InterruptedException) {
					// Marking the latch cancelled and disposing upstream stops the pending launch
					// before the interrupt is rethrown.
					latch.cancelled = true
					latch.upstream?.dispose()
					throw ErrorWrapper.wrapOrThrow(e)
				}
			}
			val error = latch.error
			if (error != null) {
				throw ErrorWrapper.wrapOrThrow(error)
			}
		} catch (e: Exception) {
			WeChatApiHolder.log(StringTable.getString(-3656741811310659965L))
			emitter.onError(ShareException(ShareFailure.SEND_FAILED))
			return
		}

		emitter.onNext(ShareProgress(ShareStage.SENT, null))
		WeChatApiHolder.log(StringTable.getString(-3656741858555300221L))

		val sharesResp =
			try {
				val unit = TimeUnit.MINUTES
				val timeoutScheduler = WorkerPools.DEFAULT
				Objects.requireNonNull(unit, "unit is null")
				Objects.requireNonNull(timeoutScheduler, "scheduler is null")
				// The wait uses minutes on WorkerPools.DEFAULT; a TimeoutException maps to
				// TIMEOUT, and any other exception maps to FAILED.
				TimeoutSource(scheduler, unit, timeoutScheduler).blockingGet() as BaseResp
			} catch (e: TimeoutException) {
				WeChatApiHolder.log(StringTable.getString(-3656741935864711549L))
				emitter.onError(ShareException(ShareFailure.TIMEOUT))
				return
			} catch (e: Exception) {
				val message = StringTable.getString(-3656742004584188285L)
				WeChatApiHolder.log(message + e.message)
				emitter.onError(ShareException(ShareFailure.FAILED))
				return
			}

		emitter.onNext(ShareProgress(ShareStage.RESPONDED, null))

		val code = sharesResp.errCode
		// Only ERR_OK hands the response to host; user cancel and every other code end with an
		// error.
		when (code) {
			BaseResp.ErrCode.ERR_USER_CANCEL -> {
				WeChatApiHolder.log(StringTable.getString(-3656742567224904061L))
				emitter.onError(ShareException(ShareFailure.CANCELLED))
			}

			BaseResp.ErrCode.ERR_OK			 -> {
				WeChatApiHolder.log(StringTable.getString(-3656742090483534205L))

				StringTable.getString(-3656742146318109053L)
				host(sharesResp, emitter)
			}

			else							 -> {
				WeChatApiHolder.log(StringTable.getString(-3656742640239348093L))
				emitter.onError(ShareException(ShareFailure.FAILED))
			}
		}

		// Complete the stream unless it has already been terminated
		if (!emitter.isDisposed()) {
			try {
				emitter.observer.onComplete()
			} finally {
				DisposeHelper.dispose(emitter)
			}
		}
	}
}
