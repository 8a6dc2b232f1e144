/*
 * Adapts PayErrorHandler to a Java Consumer, so a failed call's Throwable reaches its accept.
 */
package callbacks

import android.app.Activity
import app.wxapi.PayErrorHandler
import java.util.function.Consumer

/** A WeChat Pay call's error action on a screen ([kind] names the screen's flow): the failure toasts of PayErrorHandler. */
class ActivityCallback(private val kind: Int, private val activity: Activity) : Consumer<Throwable> {
    override fun accept(error: Throwable) = PayErrorHandler.accept(error)
}
