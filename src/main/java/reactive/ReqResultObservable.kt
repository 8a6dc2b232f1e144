/*
 * Filters a source so that observers see only successful pay results, while errors and completion
 * pass through unchanged.
 */
package reactive

import app.wxapi.PayStatus
import app.wxapi.WechatPayResult

/** Passes on only the call's result (status SUCCESS), not its progress values. */
class ReqResultObservable(private val source: ShareSource) : ShareSource {
    override fun subscribe(observer: ShareObserver) = source.subscribe(object : ShareObserver {
        override fun onNext(value: Any?) {
            // The safe cast drops values that are not WechatPayResult, and results with any other
            // status are dropped too.
            if ((value as? WechatPayResult)?.status == PayStatus.SUCCESS) observer.onNext(value)
        }

        override fun onError(error: Throwable) = observer.onError(error)

        override fun onComplete() = observer.onComplete()
    })
}
