package app.wxapi

import androidx.lifecycle.Observer
import app.login.AuthStateObserver
import com.tencent.mm.opensdk.modelbase.BaseReq
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class ShareCallable(
	private val request: Ref.ObjectRef<Any?>,
	observer: AuthStateObserver,
	private val req: BaseReq
) : Callable<Unit> {
	private val observer: Observer<Any?> = observer

	override fun call() {
		// Keep the value held before observing, then observe and send the request
		val data = WeChatApiHolder.respData
		request.element = data.value
		// Observing before sendReq keeps a response that arrives right after sending from being
		// missed.
		data.observeForever(observer)
		WeChatApiHolder.api.sendReq(req)
	}
}
