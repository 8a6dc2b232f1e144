/*
 * One process-wide LiveData; a new observer still receives the latest value posted before it
 * subscribed.
 */
package wechat

import androidx.lifecycle.MutableLiveData

/** App-wide events: [statusEvent] is posted when WXEntryActivity gets an intent before the privacy agreement. */
object AppEventBus {
    @JvmField
    val statusEvent = MutableLiveData<Any?>()
}
